/*
 * Stand-in for a MongoDB server, for trying the program on a machine that has none. It serves the
 * MongoDB wire protocol on 127.0.0.1:27017 from mongo-java-server's in-memory backend, so every
 * start begins empty and nothing is kept after it stops. It runs until it is stopped.
 */
package stubs.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {

    public static void main(String[] args) throws InterruptedException {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", 27017);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        System.out.println("MongoDB stand-in listening on 127.0.0.1:27017");
        Thread.currentThread().join();
    }
}
