/*
 * Collects a home-decoration request form: name, phone, floor area, a province and a city picked
 * from a list parsed out of a bundled JSON asset, and a budget picked from a string array. The
 * picker dialogs set both the chosen values (province, city, zxys) and their labels. check()
 * validates them in form order before submit() passes them to WdComm and waits for a status in the
 * reply. A counter in txtNumber is first filled from a SharedPreferences cache, then overwritten
 * and re-cached when the config reply arrives.
 */
package com.lorvelia.decorationHelper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.decorationHelper.comm.WdComm;
import com.lorvelia.decorationHelper.entity.City;
import com.lorvelia.decorationHelper.entity.Config;
import com.lorvelia.decorationHelper.entity.Province;
import com.lorvelia.decorationHelper.entity.SendZhuangxiuData;
import com.lorvelia.decorationHelper.network.TFormResponse;
import com.lorvelia.decorationHelper.util.TCommUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DecorateActivity extends TBaseActivity implements View.OnClickListener {
	private EditText edtName, edtPhone, edtErea;
	private TextView txtProvice, txtCity, txtYusuan,txtNumber;
	private List<Province> provinceList;
	/**
	 * Selected city and province; both are null until picked, and city is reset to null when a
	 * different province is chosen.
	 */
	private City city;
	private Province province;
	/**
	 * Budget text chosen in showyusuan(); while it is null or empty, check() blocks submission.
	 */
	private String zxys;
    private ProgressDialog pdlog;
	/**
	 * Placeholder labels rendered as HTML; the city placeholder is written back when a province
	 * change clears the chosen city.
	 */
	String proincehtml = "<big>省</big>(市)";
	String cityhtml = "<big>/市</big>(地区)";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decorate);
		initview();
		initdata();

	}

	@Override
	public void initdata() {
		provinceList = new ArrayList<Province>();
		GsonBuilder mGsonBuilder = new GsonBuilder();
		// Only fields carrying Gson's @Expose annotation are filled from the JSON.
		mGsonBuilder.excludeFieldsWithoutExposeAnnotation();
		Gson mGson = mGsonBuilder.create();
		Type type = new TypeToken<List<Province>>() {
		}.getType();
		// A null result, from a missing asset or bad JSON, leaves provinceList empty, so
		// showProvince() then returns without a dialog.
		JSONObject object = getcitystr();
		if (object != null)
			try {
				provinceList = mGson.fromJson(object.getJSONArray("content")
						.toString(), type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        // The cached count, if any, is shown below; when the config reply arrives it overwrites
        // both this label and the cache.
        loadnumber();
		String nm=getnumber();
		if( nm!=null){
			setNumbervalue(nm);
		}

	}

	@Override
	public void initview() {
		txtNumber=(TextView) findView(R.id.number);
		edtErea = (EditText) findView(R.id.area);
		edtName = (EditText) findView(R.id.name);
		edtPhone = (EditText) findView(R.id.phone);
		txtProvice = (TextView) findView(R.id.province);
		txtCity = (TextView) findView(R.id.city);
		findViewById(R.id.provincelayout).setOnClickListener(this);
		findViewById(R.id.citylayout).setOnClickListener(this);
		txtYusuan = (TextView) findView(R.id.yusuan);
		txtYusuan.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
		pdlog=new ProgressDialog(this);
		pdlog.setMessage("正在加载");
        txtProvice.setText(Html.fromHtml(proincehtml));
        txtCity.setText(Html.fromHtml(cityhtml));
        actionBar.setTitle("我要装修");

	}

	@Override
	public void onClick(View v) {
		// The city picker needs a province first because its items come from that province's city
		// list.
		if (v.getId() == R.id.provincelayout)
			showProvince();
		else if (v.getId() == R.id.citylayout) {
			if (province == null) {
				Toast.makeText(this, "请先选择省份", Toast.LENGTH_SHORT).show();
			} else
				showcity();
		}else{
			if(v.getId() == R.id.yusuan){
				showyusuan();
			}
			if(v.getId()==R.id.submit){
				submit();
			}
		}
	}

	public JSONObject getcitystr() {
		try {
			InputStream is = getAssets().open("citys.txt");
			ByteArrayOutputStream sbf = new ByteArrayOutputStream();
			byte[] bytes = new byte[1024];
			int l = 0;
			// All bytes are gathered before decoding, so a UTF-8 character split across two
			// 1024-byte reads is still decoded whole.
			while ((l = is.read(bytes)) != -1) {
				sbf.write(bytes, 0, l);
			}

			is.close();
			return new JSONObject(sbf.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after an IOException or JSONException.
		return null;

	}

	public void showProvince() {
		if (provinceList == null || provinceList.size() == 0) {
			return;
		}
		String[] names = new String[provinceList.size()];
		for (int i = 0; i < provinceList.size(); i++) {
			names[i] = provinceList.get(i).getProvinceName();
		}
		AlertDialog dlog = new AlertDialog.Builder(this).setTitle("选择省份")
				.setItems(names, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes names, built in provinceList order, so it maps back to the
						// tapped Province; the comparison below uses the label before it is
						// updated, so picking A with city X and then A again keeps X, while
						// picking B clears it.
						province = provinceList.get(which);
						// a different province invalidates the chosen city
						if (!province.getProvinceName().equals(
								txtProvice.getText().toString())
								&& city != null) {
							city = null;

							txtCity.setText(Html.fromHtml(cityhtml));
						}

						txtProvice.setText(province.getProvinceName());
					}
				}).create();
		dlog.show();
	}

	public void showcity() {
		// names mirrors citys by index, so the tapped position selects the matching City.
		final List<City> citys = province.getCitys();
		String[] names = new String[citys.size()];
		for (int i = 0; i < citys.size(); i++) {
			names[i] = citys.get(i).getCityname();
		}
		AlertDialog dlog = new AlertDialog.Builder(this).setTitle("选择城市")
				.setItems(names, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						city = citys.get(which);
						txtCity.setText(city.getCityname());
					}
				}).create();
		dlog.show();
	}

	public void showyusuan() {
		final String[] yusuan = getResources().getStringArray(R.array.yusuan);
		AlertDialog dlog = new AlertDialog.Builder(this).setTitle("选择预算")
				.setItems(yusuan, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						txtYusuan.setText(yusuan[which]);
						// check() reads this field, not the label, to decide whether a budget was
						// chosen.
						zxys = yusuan[which];
					}
				}).create();
		dlog.show();
	}

	public void submit() {
		if(!check()) return;
		                // Disabling the button stops a second tap from sending a duplicate
		                // request; it is re-enabled only on failure.
		                findViewById(R.id.submit).setClickable(false);
				TFormResponse<SendZhuangxiuData> res = new TFormResponse<SendZhuangxiuData>() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Views are touched only while context is non-null; otherwise the error is
						// only logged.
						if (context != null) {
                            pdlog.dismiss();
							Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
							findViewById(R.id.submit).setClickable(true);
						}
						Log.i("osme", error.getMessage() + "ddd");
					}

					@Override
					public void onResponse(SendZhuangxiuData data) {
						Log.i("osme", data.getStatus()+"sdsdsdsd");
						if (context != null) {
                            pdlog.dismiss();
							// A status of 0 counts as rejected and lets the user retry; any other
							// status is success and closes the screen.
							if (data.getStatus() == 0) {
								Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
								findViewById(R.id.submit).setClickable(true);
							} else {
								Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
								finish();
							}

						}
					}
				};
				// province and city are non-null here because check() returned true.
				WdComm.sendzhuagnxiu(province.getId(), city.getId(), zxys,
						edtName.getText().toString(), edtPhone.getText()
								.toString(), edtErea.getText().toString(), res);
			pdlog.show();
	}

	/**
	 * Checks the fields top to bottom and toasts only the first problem. It returns true only when
	 * every field is filled, the phone passes TCommUtil.isMobileNO, and a province, a city and a
	 * budget are chosen.
	 */
	private boolean check() {
		if (TextUtils.isEmpty(edtName.getText().toString())) {
			Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
		} else 
			if (TextUtils.isEmpty(edtPhone.getText().toString())){
				Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
			} else if (!TCommUtil.isMobileNO(edtPhone.getText().toString())) {
				Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(txtProvice.getText().toString()) || province == null) {
				Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(txtCity.getText().toString()) || city == null) {
				Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(edtErea.getText().toString())) {
				Toast.makeText(this, "请填写房屋面积", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(zxys)) {
				Toast.makeText(this, "请选择装修预算", Toast.LENGTH_SHORT).show();
			}else{
				return true;
			}
		return false;
	}

	public String getnumber(){
		SharedPreferences sp=getSharedPreferences("number", MODE_PRIVATE);
		 // Returns null when nothing has been cached yet, so initdata() leaves the label alone
		 // until the config reply arrives.
		 if(!sp.contains("nm")) return null;
		String nm=sp.getString("nm","9546213");
		return nm;
	}

	public void savenumber(String no){
		SharedPreferences sp=getSharedPreferences("number", MODE_PRIVATE);
		 SharedPreferences.Editor ed=sp.edit();
		 ed.putString("nm",no);
		 // commit() writes the preference synchronously before returning.
		 ed.commit();
	}
public void loadnumber(){
	TFormResponse<Config> res = new TFormResponse<Config>() {

		@Override
		public void onErrorResponse(VolleyError error) {
			if (context != null) {
				Log.i("osme",error.getMessage()+"");
			}
		}

		@Override
		public void onResponse(Config config) {
			Log.i("osme",config.getStatus()+"sssss");
			if (context != null) {
				// The count from the reply is cached first and then shown.
				String no=config.getConfigData().getYz_num();
				savenumber(no);
				setNumbervalue(no);
			}
		}
	};
	WdComm.getconfig(res);
}

 public void setNumbervalue(String no){
	 // The count is wrapped in a font tag so Html.fromHtml renders it in a highlight colour inside
	 // the sentence.
	 String nm="目前已经有<font color=#FFBE41>"+no+"</font>人发布";
	 txtNumber.setText(Html.fromHtml(nm));
 }
}
