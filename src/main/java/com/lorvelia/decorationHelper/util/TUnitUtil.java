package com.lorvelia.decorationHelper.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 单位工具类；可以将单位进行转换
 *
 */
public class TUnitUtil {

    private TUnitUtil() {

    }

    /**
     * dip转像素px
     *
     * @param dip
     * @param rs  传一个Resources对象
     * @return 返回值是一个像素点的数量
     */
    public static int dipToPx(int dip, Resources rs) {
        return dipToPx(dip, rs.getDisplayMetrics());
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative results to nearest. For example, 3 dip at
     * density 1.5 is 4.5 + 0.5, which gives 5.
     */
    public static int dipToPx(int dip, DisplayMetrics dm) {
        // rs.getDisplayMetrics().density（多少个dpi） 获取当前像素比例密度
        // densityDPI （每英寸多少个点） 设备厂商规定的屏幕宽度（280,320,400,480...）。
        // 一般情况下 density = densitedDPI / 160 ( DPI=dp i)
        float px = dip * dm.density + 0.5F;// 加0.5F四舍五入
        return (int) px;
    }

    /**
     * px转换为dip
     *
     * @param px
     * @param rs
     * @return
     */
    public static int pxToDip(int px, Resources rs) {
        return pxToDip(px, rs.getDisplayMetrics());
    }

    public static int pxToDip(int px, DisplayMetrics dm) {

        // Float division, because density is a float. For example, 5 px at density 2.0 is 2.5 +
        // 0.5, which gives 3.
        float dip = px / dm.density + 0.5F;
        return (int) dip;
    }
}
