/*
 * Lazily creates one shared factory and, through it, one shared image loader (a
 * TVolleyImageLoader) and one shared TAccountManager, each built on first request and returned on
 * later calls.
 */
package com.lorvelia.decorationHelper.comm;

/***
 * 实现类
 * 
 *
 */
public class ParameterFactory {

	private static ParameterFactory parameterFactory;

	private ParameterFactory() {
		
	}

	public static ParameterFactory instance() {
		if (parameterFactory == null) {
			parameterFactory = new ParameterFactory();
		}
		return parameterFactory;
	}

	/**
	 * Static, so every caller of gettImageLoader gets the same loader object.
	 */
	private static TImageLoader  tImageLoader;
	
	public TImageLoader gettImageLoader() {
		if(this.tImageLoader==null){
			this.tImageLoader=new TVolleyImageLoader();
		}
		return tImageLoader;
	}
	
	
	private static TAccountManager tAccountManager;
	
	public TAccountManager gettAccountManager(){
		if(this.tAccountManager==null){
			this.tAccountManager=new TAccountManager();
		}
		return this.tAccountManager;
	}
}
