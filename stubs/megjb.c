/* Stand-in for the carrier billing SDK's native library (libmegjb.so) that CmgameApplication loads: it holds no code. */
