package com.sg.brironor.state;

/** The charset of the game texts: gbk is the built-in Chinese text, any other uses loaded translations. */
public enum TextCharset {
	gbk, utf8
}
