/*
 * Robolectric tests of the logging layer and of ReflectUtil's field setters. Each test starts from
 * a reset LogContext and an empty ShadowLog, so the lines a test reads come only from that test.
 * The tests check which loggers are enabled, which Android log tag receives their INFO lines, and
 * how reflection writes private fields that are declared on a superclass.
 */
package xyz.valmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    /**
     * Base holds a private instance field and a private static field, and Child declares neither,
     * so the setter tests must search superclasses.
     */
    static class Base {
        private int count = 1;
        private static String label = "a";
    }

    static class Child extends Base {
    }

    /**
     * The factory shared through Loggers; setUp resets it before each test so every test begins
     * from its reset state.
     */
    private final LogContext logs = Loggers.getLoggerFactory();

    @Before
    public void setUp() {
        logs.reset();
        ShadowLog.clear();
    }

    /**
     * Keeps only INFO-level messages logged under the tag, in order, so an empty list means no
     * INFO line reached that tag.
     */
    private static List<String> lines(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == android.util.Log.INFO) lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void initConfiguresTheServiceLoggerAndUpdateModeTurnsItOnAndOff() {
        ReflectUtil.init(RuntimeEnvironment.getApplication(), true);
        // The service logger's name, its appender's name and its pattern are hidden, and so empty:
        // the service logger is the root, and its lines are empty under an empty tag.
        NamedLogger service = (NamedLogger) Loggers.getLogger(ConfigKeys.SERVICE_KEY);
        assertTrue(service.isEnabled());
        Loggers.getLogger("Tracker").log("hello");
        assertEquals(List.of(""), lines(""));
        // The default appender that LogSetup put on the root is gone after init's reset.
        assertTrue(lines("valmedex").isEmpty());

        // The debug flag file's name is empty too, so the flag is the storage folder itself.
        File flag = new File(Environment.getExternalStorageDirectory(), ConfigKeys.FLAG_FILE);
        flag.delete();
        // The flag is absent here, so updateMode's argument alone decides Tracker: false turns it
        // off and true turns it back on.
        ReflectUtil.updateMode(false);
        assertFalse(Loggers.getLogger("Tracker").isEnabled());
        ReflectUtil.updateMode(true);
        assertTrue(Loggers.getLogger("Tracker").isEnabled());
        // Creating the flag as a directory makes it exist, and after that updateMode(false) still
        // leaves the service logger enabled.
        flag.mkdirs();
        ReflectUtil.updateMode(false);
        assertTrue(service.isEnabled());
    }

    @Test
    public void linesReachAndroidLogWhileTheLevelLetsThem() {
        // This line is logged before configure adds any appender, so it is not among the valmedex
        // lines checked below.
        Loggers.getLogger("quiet").log("before any appender");
        LogSetup.configure(logs);
        NamedLogger logger = (NamedLogger) Loggers.getLogger("Tracker");
        logger.log("one");
        logger.setLevel(LogLevel.OFF);
        logger.log("two");
        assertFalse(logger.isEnabled());
        // With the root OFF, loggers that have no level of their own are disabled, as "other"
        // shows, while Tracker set to ALL still writes "three".
        logs.getLogger("").setLevel(LogLevel.OFF);
        logger.setLevel(LogLevel.ALL);
        logger.log("three");
        assertFalse(Loggers.getLogger("other").isEnabled());
        assertEquals(List.of("Tracker: one", "Tracker: three"), lines("valmedex"));

        // A logger's own appender replaces the root's; one not started writes nothing.
        LogAppender own = new LogAppender();
        own.setName("own");
        own.setEncoder(new LogEncoder());
        logger.addAppender(own);
        // Logged while own is not started, so it reaches neither own's tag nor valmedex, and
        // valmedex stays at two lines.
        logger.log("four");
        own.start();
        logger.log("five");
        assertEquals(List.of("five"), lines("own"));
        assertEquals(2, lines("valmedex").size());
    }

    @Test
    public void lazyLoggersReachTheirLoggerWhenFirstUsed() throws Exception {
        // Reads the factory's private logger map to see the moment a named logger is created.
        Field field = LogContext.class.getDeclaredField("loggers");
        field.setAccessible(true);
        Map<?, ?> loggers = (Map<?, ?>) field.get(logs);
        // Creating the lazy logger registers nothing; the name enters the map only at the first
        // log call.
        AppLogger lazy = LazyLogger.getLogger("lazy-one");
        assertFalse(loggers.containsKey("lazy-one"));
        LogSetup.configure(logs);
        lazy.log("used");
        assertTrue(loggers.containsKey("lazy-one"));
        assertEquals(List.of("lazy-one: used"), lines("valmedex"));
    }

    @Test
    public void setFieldFindsTheFieldUpTheClassChain() {
        Child child = new Child();
        // setField returns the old value, 1, and writes 5 into the field declared on Base.
        assertEquals(1, ReflectUtil.setField(child, "count", 5));
        assertEquals(5, ((Base) child).count);
        assertEquals("a", ReflectUtil.setStaticField(Child.class, "label", "b"));
        assertEquals("b", Base.label);
        // A missing field, or a value of the wrong type, gives null rather than an exception.
        assertNull(ReflectUtil.setField(child, "missing", 1));
        assertNull(ReflectUtil.setStaticField(Child.class, "missing", 1));
        assertNull(ReflectUtil.setField(child, "count", "wrong type"));
    }
}
