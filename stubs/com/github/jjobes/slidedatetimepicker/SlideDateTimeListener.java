// Stand-in for the date-time picker library's listener (the library is not served here): told the
// moment that the user picked.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {
    public abstract void onDateTimeSet(Date date);
}
