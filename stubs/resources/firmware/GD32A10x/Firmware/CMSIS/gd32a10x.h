/* Made-up device header of the stand-in firmware pack. */
#ifndef GD32A10X_H
#define GD32A10X_H
#endif
