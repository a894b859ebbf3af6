/*
 * Static number-formatting helpers for display: compact suffixed counts, thousands separators,
 * percentages and rounding up to a leading-digit boundary.
 */
package com.fentarel.james.neverhaveieverkids.format;

import java.text.DecimalFormat;
import java.util.Locale;

public abstract class FormatNumber
{
    public static String formatNumberWithSuffix(int num)
    {
        roundUp(num);

        if (num < 1000)
        {
            return String.valueOf(num);
        }

        // exp is the largest power of 1000 not above num: 1500 gives exp 1 and 1.5, shown as
        // "1.5k"; 2000 gives 2.0, whose zero fraction prints as "2k".
        int exp = (int) (Math.log(num) / Math.log(1000));

        double newNum = formatNumberToOneDecimal(num / Math.pow(1000, exp));

        double decimals = newNum % 1;

        if (decimals == 0)
        {
            return String.format("%.0f%c", newNum, "kMGTPE".charAt(exp - 1));
        } else
        {
            return String.format("%.1f%c", newNum, "kMGTPE".charAt(exp - 1));
        }
    }

    // Round the Double to one decimal. Num = .38482 -> num = .4
    public static double formatNumberToOneDecimal(double num)
    {
        // Locale.US forces a dot separator so Double.valueOf can parse the string back.
        String strNumber = String.format(Locale.US, "%.1f", num);
        return Double.valueOf(strNumber);
    }

    // Ex: 1,245
    public static String formatNumberToThreePlacesNoDecimal(int num)
    {
        DecimalFormat formatter = new DecimalFormat("#,###");
        return formatter.format(num);
    }

    // Ex: 12,345,678.00
    public static String formatNumberToThreePlacesWithDecimals(double num)
    {
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        return formatter.format(num);
    }

    // Convert decimal number to percentage.
    // Ex: 0.95 -> 95%
    // Ex: 0.001 -> 0%
    public static int formatPercentage(float number)
    {
        return Math.round(100 * number);
    }

    public static int roundUp(int num)
    {
        // Rounds up to the next multiple of the leading digit's place value: 1234 gives base 1000
        // and (1233 + 1000) / 1000 * 1000 = 2000; single digits use base 10, so 7 becomes 10.
        int digits = String.valueOf(num).length() - 1;

        if (digits == 0)
        {
            digits = 1;
        }
        int base_10 = (int) Math.pow(10, digits);
        int num_to_round = num - 1;
        return (num_to_round + base_10) / base_10 * base_10;
    }
}
