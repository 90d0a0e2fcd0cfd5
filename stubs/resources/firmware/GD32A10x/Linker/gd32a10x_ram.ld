/* Made-up RAM layout of the stand-in firmware pack. */
MEMORY { RAM (rwx) : ORIGIN = 0x20000000, LENGTH = 32K }
