/*
 * Holds this package's C2D_MESSAGE permission name as a string constant.
 */
package cn.sharesdk.onekeyshare;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.meltavex.yellinggo.permission.C2D_MESSAGE";
	}
}
