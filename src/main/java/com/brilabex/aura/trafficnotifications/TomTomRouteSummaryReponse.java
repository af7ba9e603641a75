package com.brilabex.aura.trafficnotifications;

import java.util.ArrayList;
import java.util.List;

/**
 * The routing server's answer: the routes found, the best first.
 */
public class TomTomRouteSummaryReponse {

	public List<TomTomRoute> routes = new ArrayList<>();
}
