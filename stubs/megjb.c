/* Stand-in for the game's native library megjb: empty, so that App's System.loadLibrary finds it. */
