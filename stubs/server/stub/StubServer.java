// Stand-in for the app's backend (the OfficeAPI server), which can't be had here. It serves
// /OfficeAPI/api/<Controller>/<Action> over HTTPS on 127.0.0.1, with the self-signed certificate
// for 127.0.0.1 in stub.p12 beside it (password "stubserver"), and the app's envelope {Code, Description,
// Data}, keeps its data in memory seeded from data.json beside it, and serves placeholder pictures
// under /OfficeAPI/files/. The text messages it "sends" (codes, new passwords) are printed and kept.
// Under /gams/ it also stands in for the air sensor service, answering with its seeded indoor and
// outdoor readings.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
	private static final String DATA = "stubs/server/data.json";
	/** The stub's key and certificate; clients trust it as their trust store. */
	public static final String KEYSTORE = "stubs/server/stub.p12";
	public static final String PASSWORD = "stubserver";
	private final HttpsServer server;
	private JsonObject db;
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> sms = new HashMap<String, String>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private final Random random = new Random();
	private int nextId = 1000;

	/** Request values by case-insensitive name; the user the request's token names, or null. */
	private Map<String, JsonElement> in;
	private JsonObject user;

	public static void main(String[] args) throws Exception {
		StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Stub server on https://127.0.0.1:" + stub.port() + "/OfficeAPI/");
	}

	public StubServer(int port) throws Exception {
		reset();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/OfficeAPI/", this::handle);
		server.createContext("/gams/", this::air);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Back to the seed data, with no codes or messages sent. */
	public synchronized void reset() throws Exception {
		try (FileReader reader = new FileReader(DATA, StandardCharsets.UTF_8)) {
			db = JsonParser.parseReader(reader).getAsJsonObject();
		}
		codes.clear();
		sms.clear();
		uploads.clear();
	}

	/** The last text message sent to that mobile. */
	public synchronized String lastSms(String mobile) {
		return sms.get(mobile);
	}

	/** The stored rows of one kind, e.g. "orders", as they are now. */
	public synchronized JsonArray table(String name) {
		return db.getAsJsonArray(name);
	}

	private void handle(HttpExchange ex) {
		try {
			byte[] body;
			String type = "application/json; charset=utf-8";
			String path = ex.getRequestURI().getPath().substring("/OfficeAPI/".length());
			if (path.startsWith("files/")) {
				synchronized (this) {
					body = uploads.containsKey(path) ? uploads.get(path) : picture(path);
				}
				type = "image/png";
			} else {
				String json;
				synchronized (this) {
					read(ex);
					json = new Gson().toJson(answer(path.substring("api/".length())));
				}
				body = json.replace("\"files/", "\"https://127.0.0.1:" + port() + "/OfficeAPI/files/").getBytes(StandardCharsets.UTF_8);
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	private void air(HttpExchange ex) throws java.io.IOException {
		byte[] body;
		synchronized (this) {
			body = db.get("air").toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private void read(HttpExchange ex) throws Exception {
		in = new TreeMap<String, JsonElement>(String.CASE_INSENSITIVE_ORDER);
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			in.put(URLDecoder.decode(kv[0], "UTF-8"), new JsonPrimitive(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : ""));
		}
		if (ex.getRequestMethod().equals("POST")) {
			JsonElement body = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
			if (body.isJsonObject()) {
				for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
					in.put(e.getKey(), e.getValue());
				}
			}
		}
		user = find("users", "UserToken", str("usertoken"));
	}

	private String str(String key) {
		JsonElement e = in.get(key);
		return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
	}

	/** A number sent as 1, "1", 1.0 or "1.0"; 0 when absent. */
	private double num(String key) {
		String s = str(key);
		return s == null || s.equals("false") ? 0 : s.equals("true") ? 1 : Double.parseDouble(s);
	}

	private JsonObject find(String table, String field, String value) {
		for (JsonElement e : db.getAsJsonArray(table)) {
			JsonElement v = e.getAsJsonObject().get(field);
			if (value != null && v != null && v.getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private List<JsonObject> rows(String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : db.getAsJsonArray(table)) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	private List<JsonObject> mine(String table) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject row : rows(table)) {
			if (user != null && row.get("UserId").equals(user.get("UserId"))) {
				list.add(row);
			}
		}
		return list;
	}

	private static JsonObject envelope(int code, String description, Object data) {
		JsonObject o = new JsonObject();
		o.addProperty("Code", code);
		o.addProperty("Description", description);
		o.add("Data", new Gson().toJsonTree(data));
		return o;
	}

	private static JsonObject ok(Object data) {
		return envelope(0, "成功", data);
	}

	private static JsonObject fail(String description) {
		return envelope(1, description, null);
	}

	/** One page of rows (Page from 1, Rows 10 by default) as {Data:[...]}. */
	private JsonObject page(List<JsonObject> list) {
		int rows = num("Rows") > 0 ? (int) num("Rows") : 10;
		int from = Math.max(0, ((int) num("Page") - 1) * rows);
		JsonObject o = new JsonObject();
		o.add("Data", new Gson().toJsonTree(list.subList(Math.min(from, list.size()), Math.min(from + rows, list.size()))));
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private JsonObject answer(String action) throws Exception {
		switch (action) {
		case "Users/Login":
			return login();
		case "Users/SendValidCode":
			return sendValidCode();
		case "Users/Register":
			return register();
		case "Users/ResetPassword":
			return resetPassword();
		case "Users/ChangePassword":
			return changePassword();
		case "Users/GetUserInfo":
			return user == null ? fail("请先登录") : ok(userView(user));
		case "Users/UploadAvatar":
			return uploadAvatar();
		case "Users/Update":
			if (user == null) {
				return fail("请先登录");
			}
			user.addProperty("Email", str("Email"));
			return envelope(0, "保存成功", true);
		case "Users/JudgeIsRentUser":
			return ok(isRenter());
		case "Spaces/GetIndex":
			return index();
		case "Spaces/GetAllSpaceList":
			return search();
		case "Spaces/GetActiveSpaceList":
			return ok(page(summaries("IsActive")));
		case "Spaces/GetSpaceHotList":
			return ok(page(summaries("IsRecommend")));
		case "Spaces/GetOne":
			return spaceView();
		case "Spaces/GetSpaceComment":
			return ok(page(comments((int) num("SpaceId"))));
		case "Spaces/GetSpaceCell":
			return ok(page(freeCells()));
		case "Spaces/GetFocusedSpaceList":
			return focused();
		case "Spaces/DeleteFocus":
			return deleteFocus();
		case "Spaces/GetSpaceNameList":
			return ok(page(meetingRooms()));
		case "Orders/CheckUnpaidOrder":
			return ok(!orders(0).isEmpty());
		case "Orders/Add":
			return addOrder();
		case "Orders/GetOne":
			return getOrder();
		case "Orders/GetList":
			return ok(page(orderList(placed(orders((int) num("Status"))))));
		case "Orders/GetNotCommentedList":
			return ok(page(orderList(notCommented())));
		case "Orders/CheckDiscount":
			return checkDiscount();
		case "Orders/Pay":
			return pay();
		case "Orders/AddComment":
			return addComment();
		case "CustomOffice/AddCustomOfficeInfo":
			return addVisit();
		case "CustomOffice/GetCustomOfficeList":
			return ok(page(appointments()));
		case "Sys/GetProtocol":
			JsonElement protocol = db.getAsJsonObject("protocols").get(str("protocolType"));
			return protocol == null ? fail("没有该协议") : ok(protocol);
		case "Sys/GetAreas":
			return ok(db.get("areas"));
		case "Sys/GetSubways":
			return ok(db.get("subways"));
		case "Sys/GetTradeAreas":
			return ok(db.get("tradeAreas"));
		case "Feedback/Add":
			return addFeedback();
		case "Industry/GetIndustryList":
			return ok(page(rows("industries")));
		case "Industry/GetZalrevelPartnerList":
			return ok(page(partners(str("industryId"))));
		case "ZalrevelPartner/GetZalrevelPartnerInfo":
			JsonObject partner = find("partners", "Vguid", str("zalrevelPartnerId"));
			return partner == null ? fail("没有该企业") : ok(partner);
		default:
			return fail("没有该接口: " + action);
		}
	}

	// ---------------------------------------------------------------- users

	private static JsonObject userView(JsonObject u) {
		JsonObject o = new JsonObject();
		for (String key : new String[] { "UserToken", "Mobile", "AvatarUrl", "IsGroup", "GroupName", "Email" }) {
			if (u.has(key)) {
				o.add(key, u.get(key));
			}
		}
		return o;
	}

	private JsonObject login() {
		JsonObject u = find("users", "Mobile", str("Account"));
		if (u == null || !u.get("Password").getAsString().equals(str("Password"))) {
			return fail("账号或密码错误");
		}
		return ok(userView(u));
	}

	private void send(String mobile, String text) {
		sms.put(mobile, text);
		System.out.println("SMS to " + mobile + ": " + text);
	}

	private JsonObject sendValidCode() {
		String mobile = str("Mobile");
		boolean forRegister = "0".equals(str("type"));
		boolean known = find("users", "Mobile", mobile) != null;
		if (forRegister && known) {
			return envelope(0, "该手机号已注册", false);
		}
		if (!forRegister && !known) {
			return envelope(0, "该手机号未注册", false);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile + "/" + str("type"), code);
		send(mobile, "验证码 " + code);
		return envelope(0, "验证码已发送", true);
	}

	/** The last code sent to the request's mobile for that purpose, used up when it matches. */
	private boolean takeCode(String type) {
		String key = str("Mobile") + "/" + type;
		if (codes.get(key) == null || !codes.get(key).equals(str("ValidCode"))) {
			return false;
		}
		codes.remove(key);
		return true;
	}

	private JsonObject register() {
		String mobile = str("Mobile");
		if (find("users", "Mobile", mobile) != null) {
			return fail("该手机号已注册");
		}
		if (str("Password") == null || !str("Password").equals(str("ConfirmPassword"))) {
			return fail("两次密码不一致");
		}
		if (!takeCode("0")) {
			return fail("验证码错误");
		}
		JsonObject u = new JsonObject();
		u.addProperty("UserId", ++nextId);
		u.addProperty("Mobile", mobile);
		u.addProperty("Password", str("Password"));
		u.addProperty("DisplayName", str("DisplayName"));
		u.addProperty("IsGroup", false);
		u.addProperty("UserToken", UUID.randomUUID().toString());
		db.getAsJsonArray("users").add(u);
		return envelope(0, "注册成功", userView(u));
	}

	private JsonObject resetPassword() {
		JsonObject u = find("users", "Mobile", str("Mobile"));
		if (u == null || !takeCode("1")) {
			return fail("验证码错误");
		}
		String password = String.format("%06d", random.nextInt(1000000));
		u.addProperty("Password", password);
		send(str("Mobile"), "新密码 " + password);
		return envelope(0, "新密码已发送到您的手机", true);
	}

	private JsonObject changePassword() {
		if (user == null) {
			return fail("请先登录");
		}
		if (!user.get("Password").getAsString().equals(str("OldPassword"))) {
			return fail("原密码错误");
		}
		if (str("NewPassword") == null || !str("NewPassword").equals(str("ConfirmPassword"))) {
			return fail("两次密码不一致");
		}
		user.addProperty("Password", str("NewPassword"));
		return envelope(0, "密码修改成功", true);
	}

	/** The picture (PNG, base64) becomes the user's avatar, served at the user's avatar address. */
	private JsonObject uploadAvatar() {
		if (user == null) {
			return fail("请先登录");
		}
		if (!user.has("AvatarUrl")) {
			user.addProperty("AvatarUrl", "files/avatar-" + user.get("UserId").getAsString() + ".png");
		}
		uploads.put(user.get("AvatarUrl").getAsString(), Base64.getDecoder().decode(str("Avatar")));
		return envelope(0, "上传成功", true);
	}

	/** A renter has a paid order whose period takes in today. */
	private boolean isRenter() {
		String today = now().substring(0, 10);
		for (JsonObject order : orders(1)) {
			for (JsonElement d : order.getAsJsonArray("Details")) {
				JsonObject detail = d.getAsJsonObject();
				if (detail.get("StartDate").getAsString().compareTo(today) <= 0 && detail.get("EndDate").getAsString().compareTo(today) >= 0) {
					return true;
				}
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- spaces

	private JsonObject space(int id) {
		return find("spaces", "SpaceId", String.valueOf(id));
	}

	private List<JsonObject> cells(JsonObject space) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : space.getAsJsonArray("Cells")) {
			JsonObject cell = e.getAsJsonObject().deepCopy();
			cell.add("SpaceId", space.get("SpaceId"));
			list.add(cell);
		}
		return list;
	}

	private static float amount(JsonObject cell) {
		return cell.getAsJsonArray("CellPrice").get(0).getAsJsonObject().get("Amount").getAsFloat();
	}

	/** The lowest price per person and month among the space's offices and desks. */
	private float personPrice(JsonObject space) {
		float min = Float.MAX_VALUE;
		for (JsonObject cell : cells(space)) {
			if (cell.get("SpaceCellType").getAsInt() != 4) {
				min = Math.min(min, amount(cell) / cell.get("CellNum").getAsInt());
			}
		}
		return min;
	}

	private boolean isFocus(JsonObject space) {
		for (JsonObject focus : mine("focus")) {
			if (focus.get("SpaceId").equals(space.get("SpaceId"))) {
				return true;
			}
		}
		return false;
	}

	private JsonObject summary(JsonObject space) {
		JsonObject o = new JsonObject();
		for (String key : new String[] { "SpaceId", "Name", "Location", "SpaceType", "PicUrl", "Zone", "IsZalrevel" }) {
			o.add(key, space.get(key));
		}
		o.addProperty("IsFocus", isFocus(space));
		o.add("SpaceCellType", new Gson().toJsonTree(cellTypes(space)));
		return o;
	}

	private List<String> cellTypes(JsonObject space) {
		List<String> types = new ArrayList<String>();
		for (JsonObject cell : cells(space)) {
			if (!types.contains(cell.get("SpaceCellType").getAsString())) {
				types.add(cell.get("SpaceCellType").getAsString());
			}
		}
		return types;
	}

	private List<JsonObject> byName(List<JsonObject> spaces) {
		spaces.sort(Comparator.comparing((JsonObject s) -> s.get("Name").getAsString()));
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject space : spaces) {
			list.add(summary(space));
		}
		return list;
	}

	private List<JsonObject> summaries(String flag) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject space : rows("spaces")) {
			if (space.get(flag).getAsBoolean()) {
				list.add(space);
			}
		}
		return byName(list);
	}

	private JsonObject index() {
		JsonObject o = new JsonObject();
		o.add("ADs", db.get("ads"));
		o.add("Spaces", new Gson().toJsonTree(summaries("IsRecommend")));
		return ok(o);
	}

	/** Spaces by keyword (name or address), district, subway, trade area, cell type and price. */
	private JsonObject search() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		String tag = str("Tag");
		for (JsonObject space : rows("spaces")) {
			if ((tag == null || space.get("Name").getAsString().contains(tag) || space.get("Location").getAsString().contains(tag))
					&& matches(space, "District") && matches(space, "Metro") && matches(space, "Zone")
					&& (num("SpaceCellType") == 0 || cellTypes(space).contains(String.valueOf((int) num("SpaceCellType"))))
					&& (num("SpaceCellPriceEnd") == 0 || (personPrice(space) >= num("SpaceCellPriceStart") && personPrice(space) <= num("SpaceCellPriceEnd")))) {
				list.add(space);
			}
		}
		return ok(page(byName(list)));
	}

	private boolean matches(JsonObject space, String field) {
		return str(field) == null || str(field).equals(space.get(field).getAsString());
	}

	private List<JsonObject> comments(int spaceId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject comment : rows("comments")) {
			if (comment.get("SpaceId").getAsInt() == spaceId) {
				list.add(0, comment);
			}
		}
		return list;
	}

	private JsonObject spaceView() {
		JsonObject space = space((int) num("SpaceId"));
		if (space == null) {
			return fail("没有该空间");
		}
		JsonObject o = space.deepCopy();
		o.remove("Cells");
		List<JsonObject> comments = comments(space.get("SpaceId").getAsInt());
		float score = 0;
		for (JsonObject comment : comments) {
			score += comment.get("Score").getAsFloat() / comments.size();
		}
		o.addProperty("CommentScore", score);
		o.add("Comment", new Gson().toJsonTree(comments));
		o.addProperty("IsFocus", isFocus(space));
		o.add("SpaceCellType", new Gson().toJsonTree(cellTypes(space)));
		JsonArray groups = new JsonArray();
		String today = now().substring(0, 10);
		for (String type : cellTypes(space)) {
			int count = 0;
			int free = 0;
			JsonObject cheapest = null;
			for (JsonObject cell : cells(space)) {
				if (cell.get("SpaceCellType").getAsString().equals(type)) {
					count++;
					free += isFree(cell, today, today) ? 1 : 0;
					if (cheapest == null || amount(cell) / cell.get("CellNum").getAsInt() < amount(cheapest) / cheapest.get("CellNum").getAsInt()) {
						cheapest = cell;
					}
				}
			}
			JsonObject group = new JsonObject();
			group.addProperty("SpaceCellType", Integer.parseInt(type));
			group.addProperty("SpaceCellCount", count);
			group.addProperty("SpaceCellRemainderNumber", free);
			group.addProperty("MinPrice", amount(cheapest) / cheapest.get("CellNum").getAsInt());
			group.addProperty("SeatNum", cheapest.get("CellNum").getAsInt());
			group.addProperty("Unit", type.equals("2") || type.equals("3") ? "个" : "间");
			groups.add(group);
		}
		o.add("SpaceCell", groups);
		return ok(o);
	}

	/** A cell is taken over a period when an unpaid or paid order holds it on any day of it. */
	private boolean isFree(JsonObject cell, String start, String end) {
		for (JsonObject order : rows("orders")) {
			if (order.get("Status").getAsInt() > 1) {
				continue;
			}
			for (JsonElement d : order.getAsJsonArray("Details")) {
				JsonObject detail = d.getAsJsonObject();
				if (detail.get("SpaceCellId").equals(cell.get("SpaceCellId")) && detail.get("StartDate").getAsString().compareTo(end) <= 0
						&& detail.get("EndDate").getAsString().compareTo(start) >= 0) {
					return false;
				}
			}
		}
		return true;
	}

	private List<JsonObject> freeCells() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonObject space = space((int) num("SpaceId"));
		for (JsonObject cell : space == null ? new ArrayList<JsonObject>() : cells(space)) {
			if ((num("SpaceCellType") == 0 || num("SpaceCellType") == 99 || cell.get("SpaceCellType").getAsInt() == num("SpaceCellType"))
					&& isFree(cell, str("StartTime").substring(0, 10), str("EndTime").substring(0, 10))) {
				list.add(cell);
			}
		}
		return list;
	}

	private JsonObject focused() {
		if (user == null) {
			return fail("请先登录");
		}
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject focus : mine("focus")) {
			list.add(space(focus.get("SpaceId").getAsInt()));
		}
		return ok(page(byName(list)));
	}

	private JsonObject deleteFocus() {
		if (user == null) {
			return fail("请先登录");
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (JsonElement id : in.get("SpaceIds").getAsJsonArray()) {
			ids.add(id.getAsInt());
		}
		for (JsonObject focus : mine("focus")) {
			if (ids.contains(focus.get("SpaceId").getAsInt())) {
				db.getAsJsonArray("focus").remove(focus);
			}
		}
		return envelope(0, "删除成功", true);
	}

	private List<JsonObject> meetingRooms() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject space : rows("spaces")) {
			if (cellTypes(space).contains("4")) {
				JsonObject o = new JsonObject();
				o.addProperty("SpaceId", space.get("SpaceId").getAsString());
				o.add("SpaceName", space.get("Name"));
				list.add(o);
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- orders

	/** The user's orders, newest first; status 5 is every status. */
	private List<JsonObject> orders(int status) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject order : mine("orders")) {
			if (status == 5 || order.get("Status").getAsInt() == status) {
				list.add(0, order);
			}
		}
		return list;
	}

	/** The orders placed between the request's StartDate and EndDate, where it gives them. */
	private List<JsonObject> placed(List<JsonObject> orders) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject order : orders) {
			String time = order.get("OrderTime").getAsString();
			if ((str("StartDate") == null || time.compareTo(str("StartDate")) >= 0) && (str("EndDate") == null || time.compareTo(str("EndDate")) <= 0)) {
				list.add(order);
			}
		}
		return list;
	}

	private List<JsonObject> notCommented() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject order : orders(1)) {
			if (!order.get("Commented").getAsBoolean()) {
				list.add(order);
			}
		}
		return list;
	}

	private List<JsonObject> orderList(List<JsonObject> orders) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject order : orders) {
			JsonObject o = new JsonObject();
			for (String key : new String[] { "OrderId", "Status", "Amount", "OrderTime" }) {
				o.add(key, order.get(key));
			}
			o.add("Space", summary(space(order.get("SpaceId").getAsInt())));
			list.add(o);
		}
		return list;
	}

	private JsonObject orderView(JsonObject order) {
		JsonObject o = orderList(List.of(order)).get(0);
		o.add("Discount", order.get("Discount"));
		JsonObject space = space(order.get("SpaceId").getAsInt());
		o.getAsJsonObject("Space").add("Location", space.get("Location"));
		JsonArray details = new JsonArray();
		for (JsonElement d : order.getAsJsonArray("Details")) {
			JsonObject detail = d.getAsJsonObject().deepCopy();
			for (JsonObject cell : cells(space)) {
				if (cell.get("SpaceCellId").equals(detail.get("SpaceCellId"))) {
					detail.add("SpaceCell", cell);
				}
			}
			details.add(detail);
		}
		o.add("OrderDetailInfo", details);
		return o;
	}

	private JsonObject addOrder() {
		if (user == null) {
			return fail("请先登录");
		}
		JsonArray details = new JsonArray();
		float total = 0;
		JsonObject space = null;
		for (JsonElement e : in.get("cart").getAsJsonArray()) {
			JsonObject item = e.getAsJsonObject();
			JsonObject cell = null;
			for (JsonObject s : rows("spaces")) {
				for (JsonObject c : cells(s)) {
					if (c.get("SpaceCellId").getAsInt() == item.get("SpaceCellId").getAsInt()) {
						cell = c;
						space = s;
					}
				}
			}
			String start = item.get("RentStartTime").getAsString().substring(0, 10);
			String end = item.get("RentEndTime").getAsString().substring(0, 10);
			if (cell == null || !isFree(cell, start, end)) {
				return fail("所选空间已被预订");
			}
			int months = item.has("MonthNum") ? item.get("MonthNum").getAsInt() : months(start, end);
			total += amount(cell) * months;
			JsonObject detail = new JsonObject();
			detail.add("SpaceCellId", cell.get("SpaceCellId"));
			detail.addProperty("StartDate", start);
			detail.addProperty("EndDate", end);
			detail.addProperty("Number", months);
			details.add(detail);
		}
		if (space == null) {
			return fail("请选择空间");
		}
		JsonObject order = new JsonObject();
		order.addProperty("OrderId", "ZR" + (++nextId));
		order.add("UserId", user.get("UserId"));
		order.add("SpaceId", space.get("SpaceId"));
		order.addProperty("Status", 0);
		order.addProperty("Amount", total);
		order.addProperty("Discount", total);
		order.addProperty("OrderTime", now());
		order.addProperty("Commented", false);
		order.add("Details", details);
		db.getAsJsonArray("orders").add(order);
		return ok(orderView(order));
	}

	private static int months(String start, String end) {
		int months = (Integer.parseInt(end.substring(0, 4)) - Integer.parseInt(start.substring(0, 4))) * 12
				+ Integer.parseInt(end.substring(5, 7)) - Integer.parseInt(start.substring(5, 7));
		return Math.max(1, months);
	}

	private JsonObject myOrder(String id) {
		for (JsonObject order : mine("orders")) {
			if (order.get("OrderId").getAsString().equals(id)) {
				return order;
			}
		}
		return null;
	}

	private JsonObject getOrder() {
		JsonObject order = myOrder(str("orderID"));
		return order == null ? fail("没有该订单") : ok(orderView(order));
	}

	private JsonObject checkDiscount() {
		JsonObject order = myOrder(str("OrderId"));
		JsonObject discount = find("discounts", "Code", str("DiscountCode"));
		if (order == null || discount == null) {
			return fail("优惠码无效");
		}
		return envelope(0, "优惠码可用", Math.min(discount.get("Amount").getAsFloat(), order.get("Amount").getAsFloat()));
	}

	/** Records the payment request; the order stays unpaid until the payment itself is made. */
	private JsonObject pay() {
		JsonObject order = myOrder(str("OrderId"));
		if (order == null || order.get("Status").getAsInt() != 0) {
			return fail("订单不能支付");
		}
		for (String key : new String[] { "DiscountCode", "BeedInvoice", "PayAccountId", "IsPayOffline" }) {
			order.add(key, in.get(key));
		}
		order.addProperty("DiscountAmount", num("DiscountAmount"));
		order.addProperty("Discount", order.get("Amount").getAsFloat() - num("DiscountAmount"));
		return ok(order.get("OrderId").getAsString());
	}

	private JsonObject addComment() {
		JsonObject order = myOrder(str("OrderId"));
		if (order == null || order.get("Status").getAsInt() != 1 || order.get("Commented").getAsBoolean()) {
			return fail("该订单不能评价");
		}
		JsonObject comment = new JsonObject();
		comment.addProperty("CommentId", ++nextId);
		comment.add("SpaceId", order.get("SpaceId"));
		comment.add("OrderId", order.get("OrderId"));
		comment.add("UserId", user.get("UserId"));
		comment.addProperty("Score", num("Score"));
		comment.addProperty("Comment", str("Comment"));
		comment.addProperty("CommentTime", now());
		comment.add("PhotoUrl", user.get("AvatarUrl"));
		db.getAsJsonArray("comments").add(comment);
		order.addProperty("Commented", true);
		return envelope(0, "评价成功", nextId);
	}

	// ---------------------------------------------------------------- the rest

	private JsonObject addVisit() {
		JsonObject visit = new JsonObject();
		visit.add("UserId", user == null ? null : user.get("UserId"));
		for (String key : new String[] { "OfficeAddress", "TelPhone", "Name", "ExpectedTme", "Industry", "TeamNmber", "OtherSpplements" }) {
			visit.add(key, in.get(key));
		}
		visit.addProperty("CreateTime", now());
		db.getAsJsonArray("appointments").add(visit);
		return envelope(0, "预约成功，如有疑问请咨询400-000-0000", true);
	}

	private List<JsonObject> appointments() {
		List<JsonObject> list = new ArrayList<JsonObject>();
		String[][] names = { { "OfficeAddress", "OfficeAdress" }, { "ExpectedTme", "AppointmentTime" }, { "Name", "Name" },
				{ "TelPhone", "Mobile" }, { "TeamNmber", "TeamNum" }, { "OtherSpplements", "OtherContent" }, { "CreateTime", "CreateTime" } };
		for (JsonObject visit : mine("appointments")) {
			JsonObject o = new JsonObject();
			for (String[] name : names) {
				o.add(name[1], visit.get(name[0]));
			}
			list.add(0, o);
		}
		return list;
	}

	private JsonObject addFeedback() {
		JsonObject feedback = new JsonObject();
		feedback.add("UserId", user == null ? null : user.get("UserId"));
		for (String key : new String[] { "Content", "Name", "Phone", "Birthday", "Email", "Ques" }) {
			feedback.add(key, in.get(key));
		}
		db.getAsJsonArray("feedback").add(feedback);
		return envelope(0, "提交成功", true);
	}

	private List<JsonObject> partners(String industryId) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject partner : rows("partners")) {
			if (partner.get("IndustryId").getAsString().equals(industryId)) {
				list.add(partner);
			}
		}
		return list;
	}

	/** A plain picture, its colour taken from its name. */
	private static byte[] picture(String name) throws Exception {
		BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f)));
		g.fillRect(0, 0, 120, 80);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
