/*
 * Stand-in for the FatJar Ant data type that tool/AntRunner registers. The real FatJar plug-in is
 * served by no registry; this plain Ant DataType only lets AntRunner register it.
 */
package net.sf.fjep.anttask;

import org.apache.tools.ant.types.DataType;

public class FJFileSourceType extends DataType {
}
