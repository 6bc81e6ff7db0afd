package obdetor.social;

/**
 * Settings of one login platform, registered in LoginService.configMap under its TSConstans key.
 */
public abstract class PLatFormInf {
    /** 平台信息appkey */
    public String appkey;
    /** 回调地址 */
    public String redirect_url;
    /** 权限 */
    public String scope;

    /**
     * The id the platform's SDK is created with.
     */
    public abstract String getAppid();
}
