package com.taldevia.orelocator.server;

public class ModServerEvents {
}
