/*
 * Stand-in for the FatJar Ant task "fatjar.build" that tool/AntRunner registers. The real FatJar
 * plug-in is served by no registry; this plain Ant task only lets AntRunner register it and a build
 * file name it. It builds no jar: it only logs that it ran.
 */
package net.sf.fjep.anttask;

import org.apache.tools.ant.Task;

public class FJBuildTask extends Task {

	@Override
	public void execute() {
		log("fatjar.build (stand-in): nothing is built");
	}
}
