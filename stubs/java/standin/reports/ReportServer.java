/*
 * Stand-in for the report server (not available here). It answers the report links of the
 * administration, True Portal and CSV report pages with a plain page naming the report and its
 * parameters, and the SOAP calls of util/ActuateManager: a Login gets an AuthId, any other call
 * succeeds (no ErrorCode). The build starts it with the port as its argument; GET /stop ends it.
 */
package standin.reports;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ReportServer
{
	public static void main(String[] args) throws IOException
	{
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
			final String reply = request.contains("<Login>") ? "<LoginResponse><AuthId>" + UUID.randomUUID() + "</AuthId></LoginResponse>"
					: "<AdministrateResponse/>";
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
