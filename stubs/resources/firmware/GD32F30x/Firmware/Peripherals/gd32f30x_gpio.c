/* Made-up GPIO driver of the stand-in firmware pack. */
#include "gd32f30x.h"

void gpio_init(void)
{
}
