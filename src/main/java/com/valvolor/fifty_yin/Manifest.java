/*
 * Holds this package's custom permission names as string constants in a nested permission class,
 * for use wherever a permission name is needed.
 */
package com.valvolor.fifty_yin;

public final class Manifest {
    public static final class permission {
        public static final String ACCESS_DOWNLOAD_MANAGER="com.jallemex.permission.ACCESS_DOWNLOAD_MANAGER";
        public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED="com.jallemex.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
        public static final String SEND_DOWNLOAD_COMPLETED_INTENTS="com.jallemex.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
		
		public static final String GetuiService = "getui.permission.GetuiService";// 第三方能够使用push服务
    }
}
