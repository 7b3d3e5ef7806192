/*
 * Keeps one usage counter per feature and hands out Metrics plotters that report them. DBListener
 * increments a counter each time a feature succeeds, and DB2 registers all six plotters on one
 * "Used Features" graph.
 */
package me.belvorix.darkbrotherhood2;

public class MetricData {

	public static int CLIMBING = 0;
	public static int SHURIKEN = 0;
	public static int ASSASSINATION = 0;
	public static int STEALTH = 0;
	public static int LEAP = 0;
	public static int POISON = 0;
	
	/**
	 * The anonymous plotter reads the static field each time getValue is called, so it reports the
	 * current count, not the count at creation.
	 */
	public static Metrics.Plotter climbingPlotter() {
		return new Metrics.Plotter() {
			public int getValue() {
				return CLIMBING;
			}
		};
	}
	
	public static Metrics.Plotter shurikenPlotter() {
		return new Metrics.Plotter() {
			public int getValue() {
				return SHURIKEN;
			}
		};
	}
	
	public static Metrics.Plotter assassinationPlotter() {
		return new Metrics.Plotter() {
			public int getValue() {
				return ASSASSINATION;
			}
		};
	}
	
	public static Metrics.Plotter stealthPlotter() {
		return new Metrics.Plotter() {
			public int getValue() {
				return STEALTH;
			}
		};
	}
	
	public static Metrics.Plotter leapPlotter() {
		return new Metrics.Plotter() {
			public int getValue() {
				return LEAP;
			}
		};
	}
	
	public static Metrics.Plotter poisonPlotter() {
		return new Metrics.Plotter() {
			public int getValue() {
				return POISON;
			}
		};
	}
	
}
