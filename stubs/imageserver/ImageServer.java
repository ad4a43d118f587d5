// Stand-in for the wallpaper image host: serves, for GET /N.jpg, a small JPEG whose colour follows N.
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import javax.imageio.ImageIO;

public class ImageServer {
    /** The port that src/main/assets/array.json names. */
    public static final int PORT = 8765;
    public static final int WIDTH = 72, HEIGHT = 128;

    /** Starts the server; when one already listens on PORT, does nothing. */
    public static void start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            server.createContext("/", ImageServer::serve);
            server.start();
        } catch (IOException alreadyRunning) {
        }
    }

    static void serve(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(1);
            int n = Integer.parseInt(name.substring(0, name.length() - ".jpg".length()));
            BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics paint = image.getGraphics();
            paint.setColor(Color.getHSBColor(n / 290f, 0.8f, 0.9f));
            paint.fillRect(0, 0, WIDTH, HEIGHT);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, jpeg.size());
            try (OutputStream out = exchange.getResponseBody()) {
                jpeg.writeTo(out);
            }
        } catch (RuntimeException notAnImage) {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
