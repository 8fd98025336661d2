package com.gardedex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks an 18-character resident ID number: 17 digits and a check character, a real birth date,
 * and the check character computed from the first 17 digits.
 */
public class IdCardValidator {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * Returns "" when the number is valid, otherwise the reason.
	 */
	public static String validate(String idNumber) {
		if (idNumber == null || idNumber.length() != 18) {
			return "身份证号码应为18位";
		}
		String id = idNumber.toUpperCase();
		if (!id.matches("\\d{17}[0-9X]")) {
			return "身份证号码格式不正确";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date birth = format.parse(id.substring(6, 14));
			if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
				return "身份证生日无效";
			}
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		if (id.charAt(17) != CHECK_CODES.charAt(sum % 11)) {
			return "身份证号码校验位不正确";
		}
		return "";
	}
}
