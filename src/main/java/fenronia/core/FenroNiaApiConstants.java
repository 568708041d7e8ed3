/*
 * Gathers, in one place, short request and response key names, numeric codes and endpoint
 * addresses. Short two- or three-letter strings serve as parameter or field keys, while the longer
 * names match fields of result JSON. Endpoint URLs are built once, when the class loads, by
 * joining a private base address with a path.
 */
package fenronia.core;

public class FenroNiaApiConstants {
    /**
     * Fields declared without final, like this one, can be reassigned at runtime, and every later
     * reader sees the new value; code that copied the old value keeps it.
     */
    public static String paramFlagA = "A";
    public static String paramApp = "ap";
    public static String paramToken = "tk";
    public static String paramAuth = "au";
    public static String paramDeviceDesc = "dd";
    public static String paramUdid = "ud";
    public static String paramVersionSign = "vs";
    public static String paramType = "tp";
    public static String paramNetworkLinkType = "nlt";
    public static String paramAd = "ad";
    public static final String keyI1 = "i1";
    public static final String paramAppId = "appId";
    public static final String keyI2 = "i2";
    public static final String paramRandoms = "randoms";
    public static final String keyI3 = "i3";
    public static final String paramClient = "client";
    public static final String keyI5 = "i5";
    public static final String paramVersion = "version";
    public static final String keyI6 = "i6";
    public static final String paramDevice = "device";
    public static final String keyI7 = "i7";
    public static final String keyI8 = "i8";
    public static final String paramPackageName = "packageName";
    public static final String keyI9 = "i9";
    public static final String paramPackageSign = "packageSign";
    public static final String keyA7 = "a7";
    public static final String accountInitV3Path = "/flash/thin/accountInit/v3";
    public static final String keyRq = "rq";
    public static final String keyRs = "rs";
    public static final String keyRt = "rt";
    public static final String keyRw = "rw";
    public static final String keyRy = "ry";
    public static final String keyRz = "rz";
    public static final String keySc = "sc";
    public static final String keyS2 = "s2";
    public static final String keyS4 = "s4";
    public static final String keyS5 = "s5";
    public static final String keyS6 = "s6";
    public static final String keyCm = "cm";
    public static final String keyCu = "cu";
    public static final String keyCt = "ct";
    public static final int sdkVersionCode = 103000;
    public static final int sdkBuildCode = 200020;

    /**
     * Both base addresses are private, so they reach callers only through the URL fields built
     * from them further down.
     */
    private static final String primaryBaseUrl = "https://sy.cl2m.cn";
    private static final String fallbackBaseUrl = "https://sysdk.cl2009.com";

    public static final String keyA8 = "a8";
    public static final String keyAb = "ab";
    public static final String keyAc = "ac";
    public static final String keyA5 = "a5";
    public static final String keyR1 = "r1";
    public static final String keyR2 = "r2";
    /**
     * A final int initialised with a literal is a compile-time constant, so callers that use it
     * compile in the value 0 directly.
     */
    public static final int defaultCode = 0;
    public static final String keyR3 = "r3";
    public static final String keyR4 = "r4";
    public static final String keyR5 = "r5";
    /**
     * Holds the same string as keyR5, so the two names lead to the same key in any map or JSON
     * object.
     */
    public static final String keyR5Alt = "r5";


    public static final String keyR6 = "r6";
    public static final String keyR7 = "r7";
    public static final String keyR8 = "r8";
    public static final String keyR9 = "r9";
    public static final String keyRb = "rb";
    public static final String keyRc = "rc";
    public static final String keyRd = "rd";
    public static final String keyRh = "rh";
    public static final String keyRi = "ri";
    public static final String keyRj = "rj";
    public static final String keyRk = "rk";
    public static final String keyRm = "rm";
    public static final String keyRn = "rn";
    public static final String keyRo = "ro";
    public static final String keyRp = "rp";


    /**
     * Not final, so the v3 target can be replaced at runtime; assigning it changes neither
     * accountInitV3Path nor the base address.
     */
    public static String accountInitV3Url = primaryBaseUrl + accountInitV3Path;
    public static final String accountInitV4Path = "/flash/accountInit/v4";
    /**
     * Built like the v3 URL from the same base address, and just as replaceable because it is not
     * final.
     */
    public static String accountInitV4Url = primaryBaseUrl + accountInitV4Path;
    /**
     * Final and built on the second base address, so unlike the account init URLs it cannot be
     * redirected at runtime.
     */
    public static final String logReportUrl = fallbackBaseUrl + "/log/fdr/v3";

    /**
     * These response key names are mutable statics, so a reassignment changes which JSON field
     * every later lookup through them reads.
     */
    public static String tokenKey = "token";
    public static String resultCodeKey = "resultCode";
    public static String resultMsgKey = "resultMsg";
    public static String resultDataKey = "resultData";
    public static String seqKey = "seq";
    public static String descKey = "desc";
    public static String traceIdKey = "traceId";
    public static String innerCodeKey = "innerCode";
    public static String innerDescKey = "innerDesc";

    public static String messageKey = "message";
    public static String resultKey = "result";
    public static String msgKey = "msg";
    public static String reqIdKey = "reqId";
    public static String dataKey = "data";
    public static String accessCodeKey = "accessCode";
    public static String numberKey = "number";
    public static String fakeMobileKey = "fakeMobile";
    public static String gwAuthKey = "gwAuth";
    /**
     * Each of these three values ends with a comma.
     */
    public static String uFlagList = "u,";
    public static String tFlagList = "t,";
    public static String mFlagList = "m,";
}
