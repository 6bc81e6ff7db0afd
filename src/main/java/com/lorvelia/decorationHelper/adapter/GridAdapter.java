/*
 * Shows a grid of remote images, one NetworkImageView per URL in the list given at construction,
 * all loaded through one Volley ImageLoader backed by TListImageCache. getView reuses a recycled
 * view when there is one. Otherwise it builds a view that fills the column width and is 200 tall.
 * Either way it then points the view at the URL for that position.
 */
package com.lorvelia.decorationHelper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.lorvelia.decorationHelper.cache.TListImageCache;
import com.lorvelia.decorationHelper.util.TUnitUtil;

import java.util.List;

/**
 * 采用GridView 创建一个显示图片列表的Adapter，用于加载并显示网格图片
 */
public class GridAdapter extends BaseAdapter {
    private List<String> imgeUrls;
    private Context context;
    private ImageLoader loader;

    public GridAdapter(Context context, List<String> imgeUrls) {
        this.context = context;
        this.imgeUrls = imgeUrls;
        // Each adapter creates its own Volley request queue and loader, and every cell of this
        // grid shares them.
        loader = new ImageLoader(Volley.newRequestQueue(context), new TListImageCache());
    }

    @Override
    public int getCount() {
        return imgeUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imgeUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        NetworkImageView imageView;
        if (view == null)
            imageView = createView();
        else
            imageView = (NetworkImageView) view;
        // setImageUrl is called on every pass, whether the view is reused or new, so a recycled
        // view always loads the image for its current position.
        imageView.setImageUrl(imgeUrls.get(position), loader);
        return imageView;
    }

    private NetworkImageView createView() {
        // The height of 200 goes through TUnitUtil.dipToPx with this context's resources, while
        // the width matches the grid column.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, TUnitUtil.dipToPx(200, context.getResources()));
        NetworkImageView imageView = new NetworkImageView(context);
        imageView.setLayoutParams(params);
        return imageView;
    }
}
