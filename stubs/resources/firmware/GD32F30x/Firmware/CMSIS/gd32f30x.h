/* Made-up device header of the stand-in firmware pack. */
#ifndef GD32F30X_H
#define GD32F30X_H
#define GD32F30X_FLASH_BASE 0x08000000U
#endif
