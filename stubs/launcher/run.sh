#!/usr/bin/env bash
# Starts the app under Robolectric with the server stand-in (the device's part); see README.
# Arguments go to the launcher: --clean starts without the app's saved files.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test.classpath)" launcher.Launcher "$@"
