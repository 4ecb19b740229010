/*
 * Plain parse target for the policy response, with public code, msg and a nested Obj holding
 * privContent. The fields start as 0 or null, and the constants name codes 200, 1 and 0.
 */
package com.tellerel.nseven.entity;

/**
 * 隐私政策接口json解析
 */
public class PolicyModel {

    public static final int SUCCESSCODE = 200;//成功
    public static final int USEREXISTCODE = 1;//账号已存在
    public static final int ERRORCODE = 0;//错误码


    /**
     * code : 0
     * msg :
     * obj : {"privContent":""}
     */
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        /**
         * privContent :
         */
        public String privContent;
    }
}
