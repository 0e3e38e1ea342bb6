/*
 * Ports are Java shorts, so values above 32767 read negative unless masked with 0xFFFF.
 */
package com.lanvelor.platform.hgtv.tcp.result;

/**
 * The user (main) server's address from the load balancer: host and its ports, of which the
 * services use ports[0].
 */
public class ServerAddress {
    public String host;
    public short[] ports;
}
