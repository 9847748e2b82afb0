/*
 * Stand-in for the report server (not available here). It answers the report links of the
 * administration, True Portal and CSV report pages with a plain page naming the report and its
 * parameters, and the SOAP calls of util/ActuateManager. It keeps the users' passwords of each
 * volume: a Login with the user's password gets an AuthId, else an ErrorCode; an UpdateUser sent
 * with an AuthId of the volume sets the named user's password. Each volume starts with the
 * administrator account. Arguments: port, administrator's name, administrator's password (empty
 * when left out). GET /stop ends it.
 */
package standin.reports;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportServer
{
	private static final Map<String, Map<String, String>> PASSWORDS = new HashMap<>();
	/** the volume each AuthId was given in */
	private static final Map<String, String> SESSIONS = new HashMap<>();
	private static String administrator;
	private static String administratorPassword;

	public static void main(String[] args) throws IOException
	{
		administrator = args.length > 1 ? args[1] : "administrator";
		administratorPassword = args.length > 2 ? args[2] : "";
		final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", ReportServer::answer);
		server.start();
	}

	private static void answer(HttpExchange exchange) throws IOException
	{
		final String path = exchange.getRequestURI().getPath();
		if ("POST".equals(exchange.getRequestMethod()))
		{
			final String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			final String reply = request.contains("<Login>") ? login(request) : administrate(request);
			send(exchange, "text/xml", "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
					+ reply + "</SOAP-ENV:Body></SOAP-ENV:Envelope>");
			return;
		}
		if ("/stop".equals(path))
		{
			send(exchange, "text/plain", "stopped");
			System.exit(0);
		}
		final StringBuilder page = new StringBuilder("<html><body><h1>Report ").append(escape(path)).append("</h1><ul>");
		final String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&"))
		{
			final String[] nameValue = pair.split("=", 2);
			page.append("<li>").append(escape(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8))).append(" = ")
					.append(escape(nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "")).append("</li>");
		}
		send(exchange, "text/html", page.append("</ul></body></html>").toString());
	}

	private static synchronized String login(String request)
	{
		final String volume = tag(request, "TargetVolume");
		final String password = users(volume).get(tag(request, "User"));
		if (password == null || !password.equals(tag(request, "Password")))
		{
			return "<SOAP-ENV:Fault><detail><ErrorCode>3</ErrorCode><Message>Invalid user name or password in volume " + volume
					+ "</Message></detail></SOAP-ENV:Fault>";
		}
		final String authId = UUID.randomUUID().toString();
		SESSIONS.put(authId, volume);
		return "<LoginResponse><AuthId>" + authId + "</AuthId></LoginResponse>";
	}

	private static synchronized String administrate(String request)
	{
		final String volume = tag(request, "TargetVolume");
		if (!volume.equals(SESSIONS.get(tag(request, "AuthId"))))
		{
			return "<SOAP-ENV:Fault><detail><ErrorCode>7</ErrorCode><Message>Not logged in to volume " + volume
					+ "</Message></detail></SOAP-ENV:Fault>";
		}
		if (request.contains("<UpdateUser>"))
		{
			users(volume).put(tag(request, "Name"), tag(request, "Password"));
		}
		return "<AdministrateResponse/>";
	}

	private static Map<String, String> users(String volume)
	{
		return PASSWORDS.computeIfAbsent(volume, v -> new HashMap<>(Map.of(administrator, administratorPassword)));
	}

	/** the text of the first element of that name, unescaped; "" when there is none */
	private static String tag(String xml, String name)
	{
		final Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&") : "";
	}

	private static void send(HttpExchange exchange, String type, String body) throws IOException
	{
		final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
