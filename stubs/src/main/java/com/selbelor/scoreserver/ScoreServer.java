// Stand-in for the game's online score server: a small HTTP server that keeps scores in memory.
package com.selbelor.scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /submit takes the lines game, name, country, score; GET /top?game=G&count=N answers up to
 * N lines "name TAB country TAB score" for game G, best first.
 */
public class ScoreServer {

    private final Map<String, List<String[]>> mScores = new HashMap<String, List<String[]>>();

    public static HttpServer start(int aPort) throws IOException {
        final ScoreServer scores = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", aPort), 0);
        server.createContext("/submit", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8"));
                String[] entry = {in.readLine(), in.readLine(), in.readLine(), in.readLine()};
                scores.add(entry[0], new String[] {entry[1], entry[2], String.valueOf(Integer.parseInt(entry[3].trim()))});
                answer(exchange, "OK\n");
            }
        });
        server.createContext("/top", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<String, String>();
                for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                    String[] parts = pair.split("=", 2);
                    query.put(parts[0], parts.length > 1 ? parts[1] : "");
                }
                answer(exchange, scores.top(query.get("game"), Integer.parseInt(query.get("count"))));
            }
        });
        server.start();
        return server;
    }

    private synchronized void add(String aGame, String[] aEntry) {
        List<String[]> list = mScores.get(aGame);
        if (list == null) {
            list = new ArrayList<String[]>();
            mScores.put(aGame, list);
        }
        int i = 0;
        while (i < list.size() && Integer.parseInt(list.get(i)[2]) >= Integer.parseInt(aEntry[2])) {
            i++;
        }
        list.add(i, aEntry);
    }

    private synchronized String top(String aGame, int aCount) {
        StringBuilder text = new StringBuilder();
        List<String[]> list = mScores.get(aGame);
        for (int i = 0; list != null && i < list.size() && i < aCount; i++) {
            String[] entry = list.get(i);
            text.append(entry[0]).append('\t').append(entry[1]).append('\t').append(entry[2]).append('\n');
        }
        return text.toString();
    }

    private static void answer(HttpExchange aExchange, String aText) throws IOException {
        byte[] body = aText.getBytes("UTF-8");
        aExchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        aExchange.sendResponseHeaders(200, body.length);
        OutputStream out = aExchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        start(port);
        System.out.println("score server on http://localhost:" + port);
    }
}
