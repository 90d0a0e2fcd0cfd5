/* Made-up flash layout: not copied into projects. */
MEMORY { FLASH (rx) : ORIGIN = 0x08000000, LENGTH = 256K }
