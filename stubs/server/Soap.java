// Part of the stand-in for the app's backend, which can't be had here: the SOAP service
// Service1.svc, one method per operation. Parameters arrive as sent (business values Base64,
// time and ticket plain); the JSON returned goes back Base64 in <Op>Result.
package server;

import com.gardedex.util.ResponseDecoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Soap {

	/** The score account (persons, p_*) of the member with this phone; password is Base64 of stage A, checked as f(A) == W. */
	public static JSONObject GetPersonInfo(Map<String, String> p) throws Exception {
		Store store = StandInServer.store();
		String phone = ResponseDecoder.decode(p.get("phone"));
		JSONObject member = store.find("members", "M_Phone", phone);
		JSONObject person = store.find("persons", "p_phone", phone);
		if (member == null || person == null) {
			return status("107");
		}
		if (!member.getString("W").equals(ResponseDecoder.hashPassword(ResponseDecoder.decode(p.get("password"))))) {
			return status("109");
		}
		return status("1").put("data", new JSONArray().put(person));
	}

	private static JSONObject status(String status) throws Exception {
		return new JSONObject().put("status", status);
	}
}
