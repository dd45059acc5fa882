/*
 * Holds string constants in two nested holders: cache key names and cache status codes.
 */
package adsdk.core.common.common.common.constants;

/**
 * UID 缓存键与广告缓存状态码
 */
public final class AdConstants {

	/**
	 * One declaration gives all six keys the same public static final modifiers.
	 */
	public static final class UidKeys {

		/**
		 * UID 相关的缓存键
		 */
		public static final String ERR_CODE="uid_errCode", CARRIER="uid_carrier", VENDOR="uid_vendor",
					BD_CONVERT_UID_SP_NAME = "sp_name_bd_convert_uid", TOKEN="uid_token",TIME="uid_time";


		public static final UidKeys INSTANCE = new UidKeys();
	}

	/**
	 * 广告缓存状态码
	 */
	public static final class AdCacheCodes {
		public static final String CODE_11128  = "11128";
		public static final String CODE_101128 = "101128";
		public static final String CODE_21128  = "21128";
		public static final String CODE_31128  = "31128";
		public static final String CODE_41128  = "41128";
		public static final String CODE_51128  = "51128";
		public static final String CODE_61128  = "61128";

		public static final String CODE_71128  = "71128";
		public static final String CODE_91128 = "91128";
		/**
		 * Strings keep the minus sign here and the leading zero in "01128", which an int would
		 * drop.
		 */
		public static final String CODE_NEG_11128  = "-11128";
		public static final String CODE_01128 = "01128";

		public static final String CODE_81128 = "81128";



		/**
		 * Stateless, like UidKeys.INSTANCE: the holder has only static fields.
		 */
		public static final AdCacheCodes INSTANCE = new AdCacheCodes();
	}
}
