package com.callazo.michaeljacksonbiography.utils;

public class StringUtils {

    public static int countOccurrences(String haystack, String needle){
        if(haystack.contains(needle)){
            // E.g. "abab" and "ab" give (4 - 0) / 2 = 2 non-overlapping occurrences.
            return (haystack.length() - haystack.replace( needle, "").length()) / needle.length();
        }

        return 0;
    }

    /**
     * Returns text with suffix added, unless text already ends with it.
     */
    public static String appendIfMissing(String text, String suffix){
        return text.endsWith(suffix) ? text : text + suffix;
    }
}
