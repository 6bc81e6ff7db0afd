/*
 * Holds the server action names and the endpoint addresses that the request code builds its calls
 * from.
 */
package com.lorvelia.decorationHelper.comm;

/**
 * 常量类
 * 
 *
 */
public interface TConstant {
	/**
	 * Action values that WdComm passes to createParams or appends after "?action=" on
	 * Question_URL.
	 */
	interface Action{
		public final static String LIST="list";//问答列表
		public final static String ABOUT_QUESTION="solr_search";  //全文检索
		public final static String QuestionList="list_all_ask";
		public final static String QuestionDetail="answer_ask";
		public final static String QuestionOtherAsk="ask_relation";
		public final static String AnswerComment="getanswer_comment";
		public final static String AcceptAsk="accept_ask";
		public final static String SubmitComment="answer_comment";
		public final static String MY_ASK_OR_ANSWER="list_user_askoranswer";
		public final static String MY_QUESTION="quiz_ask";
		public final static String MY_ANSWER="reply_ask";
		public final static String Sina="verify_sina_ask";
		public final static String QQ="verify_qq_ask";
	}
	interface Model{
		public final static String ASK="ask";
	}
	
	
	// the system property "decorationHelper.host" points the app at another server
	public final static String HOST=System.getProperty("decorationHelper.host", "http://www.decor-app.example/mobileapp");
	/**
	 * Each address is HOST plus a path, so all of them move together when HOST is overridden.
	 */
	public final static String DecorateSend=HOST+"/freeapply.php";
	/**
	 * Login and Question_URL resolve to the same script; the action parameter decides the
	 * operation.
	 */
	public final static String Login=HOST+"/ask_model.php";
	public final static String URL_RECOMMENT=HOST+"/zxhelper.php?action=getrecommendapp";
	public final static String LoadConfig=HOST+"/zxhelper.php?action=getconfig";
	public final static String URL_LAW=HOST+"/law.html";
	public final static String Question_URL=HOST + "/ask_model.php";
	
	//获取微信appid
	public final static String WXAPPID="YOUR_WX_APP_ID";
	public final static String SINAAPPID="YOUR_SINA_APP_ID";
	public final static String QQAPPID="YOUR_QQ_APP_ID";
}
