// Stand-in for the maker's framework warcar (com.zennerix.warcar.utils): date formatting.
package com.zennerix.warcar.utils;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class DateHelper {

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /** Today as yyyyMMdd. */
    public static String getDate() {
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
