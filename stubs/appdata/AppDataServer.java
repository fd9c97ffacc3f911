/*
 * Small working replacement for the app-data server behind GameActivity.APP_DATA_URL, which can't be had
 * here: answers GET /app/internal/data_a.php?appid=<package>&lang=<ja|en> with {"adId":…,"adIconId":…}
 * of that app from apps.txt (one app a line: package, adId, adIconId), and with an empty body for an app
 * that it does not know. Run from the project root: java stubs/appdata/AppDataServer.java PORT [FILE]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AppDataServer {

	public static void main(String[] args) throws Exception {
		final String file = args.length > 1 ? args[1] : "stubs/appdata/apps.txt";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/app/internal/data_a.php", exchange -> {
			String appId = "";
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("appid=")) {
					appId = URLDecoder.decode(pair.substring(6), "UTF-8");
				}
			}
			String body = "";
			for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
				String[] f = line.trim().split("\\s+");
				if (f.length == 3 && f[0].equals(appId)) {
					body = "{\"adId\":" + Integer.parseInt(f[1]) + ",\"adIconId\":" + Integer.parseInt(f[2]) + "}";
				}
			}
			byte[] data = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		});
		server.start();
		System.out.println("app-data server on 127.0.0.1:" + args[0] + " serving " + file);
	}
}
