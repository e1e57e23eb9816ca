// Holds the design notes as fields; the class is not meant to be instantiated.
public class Notes {
	/**
	 * Every field here is a static String with no initializer, so each reads as null until
	 * something assigns it.
	 */
	public static String MainGameCycle;
	public static String ActivateDOGS;
	public static String BUILD_FIRST_LEVEL;
	public static String WinScreen;
	public static String LoseScreen;
	public static String taunting;
	public static String deaths;
	public static String animalsAfraid;
	public static String progressScreen;
	public static String lvl1;
	public static String lvl2;
	public static String lvl3;
	public static String lvl4;
	public static String lvl5;
	public static String lvl6;
	public static String lvl7;
	public static String lvl8;
	public static String lvl9;
	public static String lvl10;
	public static String controllerSsupport;
	public static String multiplayer;
	public static String highScores;

	/**
	 * Calling this constructor always throws an Error, so no Notes instance can exist and the
	 * static fields are reached only through the class.
	 */
	public Notes(){
		throw new Error("Unresolved compilation problems: \n\tSyntax error on token \"Deployment\", VariableDeclaratorId expected after this token\n\tSyntax error, insert \";\" to complete FieldDeclaration\n");
	}
}
