// Part of the stand-in for the app's backend, which can't be had here: its data, kept in memory.
// Tables of JSON rows, seeded from stubs/server/seed.json (every top-level array there is a
// table), the files the server serves, the SMS codes it issued and the app version it holds.
package server;

import com.gardedex.util.ResponseDecoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store {

	public static final String SEED = "stubs/server/seed.json";

	private final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new Random();

	/** The app version code the server holds (checkUpdate offers an update to older apps); tests may change it. */
	public int versionCode;
	/** The update file, served under download/. */
	public String updateFile;

	/** A store seeded from stubs/server/seed.json, read relative to the working directory (the project root). */
	public static Store load() throws Exception {
		return new Store(new JSONObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)));
	}

	/**
	 * Members' plain seed "password" becomes the stored credential W = f(f(plain)); each entry of
	 * "images" (name: colour) becomes a small solid PNG under UploadFile/.
	 */
	public Store(JSONObject seed) throws Exception {
		for (Iterator<String> it = seed.keys(); it.hasNext();) {
			String name = it.next();
			JSONArray rows = seed.optJSONArray(name);
			for (int i = 0; rows != null && i < rows.length(); i++) {
				table(name).add(rows.getJSONObject(i));
			}
		}
		for (JSONObject member : table("members")) {
			String plain = (String) member.remove("password");
			member.put("W", ResponseDecoder.hashPassword(ResponseDecoder.hashPassword(plain)));
		}
		JSONObject images = seed.getJSONObject("images");
		for (Iterator<String> it = images.keys(); it.hasNext();) {
			String name = it.next();
			putFile("UploadFile/" + name, png(Integer.decode(images.getString(name))));
		}
		JSONObject update = seed.getJSONObject("update");
		versionCode = update.getInt("version");
		updateFile = update.getString("file");
		putFile("download/" + updateFile, ("stand-in update package " + updateFile).getBytes(StandardCharsets.UTF_8));
	}

	/** The rows of a table (created empty when new); the live list. */
	public synchronized List<JSONObject> table(String name) {
		List<JSONObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JSONObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first row whose key reads as value (numbers compare as their text), or null. */
	public synchronized JSONObject find(String table, String key, String value) {
		for (JSONObject row : table(table)) {
			if (value != null && value.equals(row.optString(key, null))) {
				return row;
			}
		}
		return null;
	}

	/** Adds row to table under the next free id in idKey. */
	public synchronized JSONObject insert(String table, String idKey, JSONObject row) throws Exception {
		int last = 0;
		for (JSONObject r : table(table)) {
			last = Math.max(last, r.optInt(idKey));
		}
		row.put(idKey, last + 1);
		table(table).add(row);
		return row;
	}

	/** The bytes served under path (e.g. UploadFile/home_1.png), or null. */
	public synchronized byte[] file(String path) {
		return files.get(path);
	}

	public synchronized void putFile(String path, byte[] data) {
		files.put(path, data);
	}

	/** The SMS code last issued to phone (none is sent), or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	synchronized String newSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		return code;
	}

	/** The time as the app reads it, yyyy-MM-ddTHH:mm:ss */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}

	/** A 32x32 PNG of one colour (0xRRGGBB). */
	private static byte[] png(int rgb) throws Exception {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 32 * 32; i++) {
			image.setRGB(i % 32, i / 32, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
