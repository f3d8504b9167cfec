/*
 * Holds the app's configuration strings as mutable static fields: server and static-file base
 * URLs, two page paths and a storage key. The static block runs once when the class loads, so any
 * code reading these fields afterwards sees the system-property values wherever they are set.
 */
package app.config;

public class AppConstants {

  public static String wechatAppId = "YOUR_WECHAT_APP_ID";
  public static String testServerUrl = "https://staging.example";
  public static String serverUrl = "https://prod.example";

  public static String testStaticUrl = "https://staging-files.example";
  public static String staticUrl = "https://files.example";
  /**
   * Both paths start with a slash and name no host, so a base URL must be joined to them to form a
   * full address.
   */
  public static String protocolPagePath = "/pages/schoolRegister/yxzdbProtocol.html";
  public static String policyPagePath = "/pages/schoolRegister/yxzdbPolicy.html";

  public static String searchHistoryKey = "searchhistory";

  static {
    // The addresses can be given from outside (e.g. the stand-in backend of a test or a run).
    testServerUrl = System.getProperty("yxybsf.testServerUrl", testServerUrl);
    // An unset property keeps the value from the field initializer, so each field falls back
    // independently.
    serverUrl = System.getProperty("yxybsf.serverUrl", serverUrl);
    testStaticUrl = System.getProperty("yxybsf.testStaticUrl", testStaticUrl);
    staticUrl = System.getProperty("yxybsf.staticUrl", staticUrl);
  }
}
