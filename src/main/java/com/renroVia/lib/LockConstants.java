/*
 * Holds the lock library's shared string constants as public static fields that can be reassigned:
 * several hex-encoded texts, a success marker, an alphabet and a lock name.
 */
package com.renroVia.lib;

public final class LockConstants {

    public static String firstHexText = "3132312E34302E31382E323233";
    public static String secondHexText = "30313233343536373839414243444546";
    public static String thirdHexText = "39353031";
    public static String openOkMessage = "OPEN_OK";

    
    /**
     * ToneGenerator takes the index of "H" in this string, 17, to set its tone frequency, so
     * reordering these characters changes the tone.
     */
    public static String base36Alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    
    public static String fourthHexText = "7B22636D64223A226C6F67696E222C226E616D65223A22";
    public static String fifthHexText = "227D";
    public static String sixthHexText = "7B22636D64223A2263686174222C2273656E64223A22";
    public static String seventhHexText = "222C2272656376223A22";
    public static String eighthHexText = "222C22636F6E74656E74223A224E4C45415645533A31227D";
    public static String lockName = "lock_1";//锁的名称

    
    private static int spareCount;
    private static int spareFlag;
    private static int spareIndex;
    private static int spareState;
}
