package com.sg.brironor.engine.service;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.TreeSet;

/**
 * Activation codes: a code's index in the code list, each redeemable once. The list is the
 * project's data and is supplied through setCodes; none ships.
 */
public final class ActivationCodes {
	private static String[] codes = new String[0];
	private static final TreeSet<Integer> redeemed = new TreeSet<Integer>();

	public static void setCodes(String[] list) {
		codes = list;
	}

	/** The code's index, or -1 when it is not a valid code. */
	public static int parseCode(String code) {
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equalsIgnoreCase(code.trim())) return i;
		}
		return -1;
	}

	public static boolean isRedeemed(int index) {
		return redeemed.contains(index);
	}

	public static void markRedeemed(int index) {
		redeemed.add(index);
	}

	public static void save(DataOutputStream out) throws IOException {
		out.writeShort(redeemed.size());
		for (int index : redeemed) out.writeShort(index);
	}

	/** An older save without the set leaves it empty. */
	public static void load(DataInputStream in) throws IOException {
		redeemed.clear();
		try {
			for (int n = in.readShort(); n > 0; n--) redeemed.add((int) in.readShort());
		} catch (EOFException e) {
			// saved before codes were kept
		}
	}
}
