package obdetor.social;

/**
 * QQ login settings, created by LoginService.supportPlatformQQ and stored under the QQ platform
 * key.
 */
public class PLatFormQqInf extends PLatFormInf {
    public String appid;

    /**
     * @param appkey 平台信息appkey
     * @param appid  平台信息appid
     */
    public PLatFormQqInf(String appkey, String appid) {
        this.appkey = appkey;
        this.appid = appid;
    }

    /**
     * The QQ SDK is created with the appid, not the appkey.
     */
    @Override
    public String getAppid() {
        return this.appid;
    }
}
