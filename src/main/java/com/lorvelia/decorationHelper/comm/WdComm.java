/*
 * Exposes the question-and-answer and decoration-request server calls as static methods. Each
 * builds a parameter map, either from createParams with an action name or from a plain HashMap,
 * wraps it with the caller's TFormResponse and the expected entity class in a TFormRequest, and
 * hands it to doRequest; results arrive only through that callback. List, detail and lookup calls
 * go through createGetRequest, while the calls that submit content put their action in the URL,
 * set the default retry policy themselves and may attach an image form item.
 */
package com.lorvelia.decorationHelper.comm;

import android.util.Log;

import com.lorvelia.decorationHelper.entity.AboutQuestionResponseData;
import com.lorvelia.decorationHelper.entity.AnswerComment;
import com.lorvelia.decorationHelper.entity.CommResponse;
import com.lorvelia.decorationHelper.entity.Config;
import com.lorvelia.decorationHelper.entity.LoginData;
import com.lorvelia.decorationHelper.entity.QuestionDetailResponseData;
import com.lorvelia.decorationHelper.entity.QuestionResponsData;
import com.lorvelia.decorationHelper.entity.QuestionResult;
import com.lorvelia.decorationHelper.entity.SendZhuangxiuData;
import com.lorvelia.decorationHelper.network.TFormItem;
import com.lorvelia.decorationHelper.network.TFormRequest;
import com.lorvelia.decorationHelper.network.TFormResponse;
import com.lorvelia.decorationHelper.network.TImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 服务类
 * 
 *
 */
public class WdComm extends TComm {

	/**
	 * Private, since every method is static.
	 */
	private WdComm() {
		
	}

	public static void getquestion(String status,String p,String pg,String keyword,TFormResponse<QuestionResponsData> response){
		Map<String,String> params=createParams(TConstant.Action.QuestionList);
		params.put("status", status);
		params.put("p", p);
		params.put("pg", pg);
		// A null keyword leaves the key out entirely rather than sending an empty value.
		if (keyword!=null) {
			params.put("keyword", keyword);
		}
		TFormRequest<QuestionResponsData> request=createGetRequest(TConstant.Question_URL, params, response, QuestionResponsData.class);
		doRequest(request);
	}

	
	/**
	 * Fetches one question by ask_id; the reply is parsed as QuestionDetailResponseData.
	 */
	public static void getquestionDetail(String ask_id,TFormResponse<QuestionDetailResponseData> response){
		Map<String,String> params=createParams(TConstant.Action.QuestionDetail);
		params.put("ask_id", ask_id);
		TFormRequest<QuestionDetailResponseData> request=createGetRequest(TConstant.Question_URL, params, response, QuestionDetailResponseData.class);
		doRequest(request);
	}
	
	/**
	 * Builds its map directly, with no action entry, and sends it to DecorateSend through
	 * createRequest rather than createGetRequest.
	 */
	public static void sendzhuagnxiu(String shen,String city,String yusuan,String username,String phone,String area,TFormResponse<SendZhuangxiuData> response){
		Map<String,String> params=new HashMap<String, String>();
		params.put("area", area);
		params.put("User_Shen",shen);//省
		params.put("User_City", city);//市
		params.put("username", username);//姓名
		params.put("phone", phone);//手机号
		params.put("zxys", yusuan);
		Log.i("osme", " area :"+area+" User_Shen:"+shen+" User_City:"+city+"username:"+username+" phone:"+phone+" yusuan:"+yusuan);
		Log.i("osme", TConstant.DecorateSend);
		TFormRequest<SendZhuangxiuData> request=createRequest(TConstant.DecorateSend, params, response, SendZhuangxiuData.class);
		doRequest(request);
	}
	
	public static void getconfig(TFormResponse<Config> response){
		Map<String, String> params=new HashMap<String, String>();
		TFormRequest<Config> request=createGetRequest(TConstant.LoadConfig, params, response, Config.class);
		// Volley's response cache is skipped, so each call goes to the server rather than reusing
		// a stored response.
		request.setShouldCache(false);
		doRequest(request);
	}
	
	/**
	 * 
	 * @param flag 
	 * @param username  昵称
	 * @param openid  用户的唯一码
	 * @param response
	 */
	public static void login(String flag,String username,String openid,TFormResponse<LoginData> response){
		// flag is sent as the action value itself, so the caller chooses which login operation
		// Question_URL performs.
		Map<String, String> params=new HashMap<String, String>();
		params.put("openid", openid);
		params.put("username", username);
		params.put("action", flag);
		Log.i("osme", "action:"+flag+"  "+"openid:"+openid);
		TFormRequest<LoginData> request=createGetRequest(TConstant.Question_URL, params, response, LoginData.class);
		doRequest(request);
	}
	
	/**
	 * 获取相关问答
	 * @param ask_id 问题id
	 * @param response
	 */
	public static void getOtherAskQuestion(String ask_id,TFormResponse<QuestionResponsData> response){
		// Same action-plus-ask_id shape as getquestionDetail, but the reply is parsed as a
		// question list.
		Map<String,String> params=createParams(TConstant.Action.QuestionOtherAsk);
		params.put("ask_id", ask_id);
		TFormRequest<QuestionResponsData> request=createGetRequest(TConstant.Question_URL, params, response, QuestionResponsData.class);
		doRequest(request);
	}
	
	/**
	 * 获取回答评论
	 * @param anid  回答id
	 * @param p  页码
	 * @param pg  每页显示条数
	 * @param response
	 */
	public static void getAnswerComment(String anid,String p,String pg,TFormResponse<AnswerComment> response){
		// Paged like getquestion, with the answer id under anid.
		Map<String, String> params=createParams(TConstant.Action.AnswerComment);
		params.put("anid", anid);
		params.put("p", p);
		params.put("pg", pg);
		TFormRequest<AnswerComment> request=createGetRequest(TConstant.Question_URL, params, response, AnswerComment.class);
		doRequest(request);
	}
	
	/**
	 * 采纳回答
	 * @param ask_id
	 * @param anid
	 * @param auid
	 * @param response
	 */
	public static void setAcceptAnswer(String ask_id,String anid,String auid,String uid,TFormResponse<CommResponse> response){
		// The four ids go in the parameter map, while the action travels in the query string, as
		// "?action=accept_ask".
		Map<String, String> params=new HashMap<String, String>();
		params.put("ask_id", ask_id);
		params.put("anid", anid);
		params.put("auid", auid);
		params.put("uid", uid);
		TFormRequest<CommResponse> request=new TFormRequest<CommResponse>(TConstant.Question_URL+"?action="+TConstant.Action.AcceptAsk, params, response, CommResponse.class);
		request.setRetryPolicy(createDefaultRetryPolicy());
		doRequest(request);
	}
	/**
	 * 评论
	 * @param content
	 * @param anid
	 * @param uid
	 * @param response
	 */
	public static void submitComment(String content,String anid,String uid,TFormResponse<CommResponse> response){
		Map<String, String> params=new HashMap<String, String>();
		params.put("content", content);
		params.put("anid", anid);
		params.put("uid", uid);
		// Same shape as setAcceptAnswer, with answer_comment as the action in the URL.
		TFormRequest<CommResponse> request=new TFormRequest<CommResponse>(TConstant.Question_URL+"?action="+TConstant.Action.SubmitComment, params, response, CommResponse.class);
		request.setRetryPolicy(createDefaultRetryPolicy());
		doRequest(request);
	}
	
	/**
	 * 我的提问或回答
	 * @param uid
	 * @param type
	 * @param p
	 * @param pg
	 * @param response
	 */
	public static void getMyQuestionOrAnswer(String uid,String type,String p,String pg,TFormResponse<QuestionResponsData> response){
		Map<String, String> params=createParams(TConstant.Action.MY_ASK_OR_ANSWER);
		params.put("uid", uid);
		params.put("type",type);
		params.put("p", p);
		// The page-size argument goes under the key "page" here, unlike "pg" in getquestion and
		// getAnswerComment.
		params.put("page", pg);
		TFormRequest<QuestionResponsData> request=createGetRequest(TConstant.Question_URL, params, response, QuestionResponsData.class);
		doRequest(request);
	}
	
	/**
	 * 提交新增提问
	 * @param uid  用户id
	 * @param content  提问内容
	 * @param city  用户当前城市
	 * @param fileName  上传文件
	 * @param response 
	 */
	public static void putMyQuestion(String uid,String content,String city,String fileName,TFormResponse<QuestionResult> response){
		Map<String, String> params=new HashMap<String, String>();
		params.put("content", content);
		params.put("uid", uid);
		params.put("city", city);
		// Stays null when no file is given, so the request carries only the text fields.
		List<TFormItem> formItems=null;
		if(fileName!=null){
			formItems=new ArrayList<TFormItem>();
			// The picture is attached under the form field name "filename".
			formItems.add(new TImageItem("filename", fileName, 480, 0));
		}
		TFormRequest<QuestionResult> request=new TFormRequest<QuestionResult>(TConstant.Question_URL+"?action="+TConstant.Action.MY_QUESTION, params, formItems, response, QuestionResult.class);
		request.setRetryPolicy(createDefaultRetryPolicy());
		doRequest(request);
	}
	
	/**
	 * 提交我的回答
	 * @param uid 用户id
	 * @param content 回答内容
	 * @param askId 问答id
	 * @param fileName 上传文件
	 * @param response
	 */
	public static void putMyAnswer(String uid,String content,String askId,String fileName,TFormResponse<QuestionResult> response){
		Map<String, String> params=new HashMap<String, String>();
		params.put("content", content);
		params.put("uid", uid);
		params.put("ask_id", askId);
		// Same optional image handling as putMyQuestion, with ask_id tying the answer to its
		// question.
		List<TFormItem> formItems=null;
		if(fileName!=null){
			formItems=new ArrayList<TFormItem>();
			formItems.add(new TImageItem("filename", fileName, 480, 0));
		}
		TFormRequest<QuestionResult> request=new TFormRequest<QuestionResult>(TConstant.Question_URL+"?action="+TConstant.Action.MY_ANSWER, params, formItems, response, QuestionResult.class);
		request.setRetryPolicy(createDefaultRetryPolicy());
		doRequest(request);
	}
	
	/***
	 * 搜索 相关的问答
	 * @param content
	 * @param p
	 * @param perpage
	 * @param response
	 */
	public  static void getAboutQuestion(String content, int p, int perpage,TFormResponse<AboutQuestionResponseData> response) {
		
		// Uses the solr_search action, with the search text under the key q.
		Map<String,String> params=createParams(TConstant.Action.ABOUT_QUESTION);
		params.put("q", content);
		// The int arguments are turned into strings for the map, so p=2 and perpage=20 are sent as
		// "2" and "20".
		params.put("p", String.valueOf(p));
		params.put("perpage", String.valueOf(perpage));
		
		TFormRequest<AboutQuestionResponseData> request=createGetRequest(TConstant.Question_URL, params, response, AboutQuestionResponseData.class);
		doRequest(request);
	}
}
