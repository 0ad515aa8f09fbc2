/*
 * Loads an Ant build file into a new Project and runs either the named target or the file's
 * default target. The fatjar task and its data types are registered before parsing so the build
 * file can use those names. Then the file path is recorded, the project initialized and the file
 * parsed, in that order.
 */
package javax.commons.core.tool;

import java.io.File;
import java.io.Serializable;

import net.sf.fjep.anttask.FJBuildTask;
import net.sf.fjep.anttask.FJExcludeType;
import net.sf.fjep.anttask.FJFileSourceType;
import net.sf.fjep.anttask.FJJarSourceType;
import net.sf.fjep.anttask.FJManifestType;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;

/**
 *
 * <p>Title: AntRunner</p>
 * <p>Description: AntRunner.</p>
 *
 */
public class AntRunner implements Serializable {

   /**
    * Constructor.
    */
   private AntRunner() {
      super();
   }

   /**
    * @param buildName String
    */
   public static final void call(final String buildName) {
      // A null target makes the two-argument call run the build file's default target.
      AntRunner.call(buildName, null);
   }

   /**
    * @param buildPath String
    * @param target String
    */
   public static final void call(final String buildPath, final String target) {
      final File buildFile = new File(buildPath);

      // Registers the fatjar task and data types
      final Project ant = new Project();
      ant.addTaskDefinition("fatjar.build", FJBuildTask.class);
      ant.addDataTypeDefinition("fatjar.manifest", FJManifestType.class);
      ant.addDataTypeDefinition("fatjar.exclude", FJExcludeType.class);
      ant.addDataTypeDefinition("fatjar.jarsource", FJJarSourceType.class);
      ant.addDataTypeDefinition("fatjar.filesource", FJFileSourceType.class);

      // The absolute path is set as ant.file before init and parse so the build can resolve its
      // own location.
      ant.setUserProperty("ant.file", buildFile.getAbsolutePath());
      ant.init();
      final ProjectHelper helper = ProjectHelper.getProjectHelper();
      ant.addReference("ant.projectHelper", helper);
      helper.parse(ant, buildFile);

      if (target == null) {
         ant.executeTarget(ant.getDefaultTarget());
      } else {

         // Run the target
         ant.executeTarget(target);
      }
   }

}
