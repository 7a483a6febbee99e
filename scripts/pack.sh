#!/usr/bin/env bash
# Packs the manifest and src/main/res into target/resources.ap_, each resource with the id
# that R.java gives it, and takes androidx.test:monitor's classes out of its AAR for the tests.
# Usage, from the project's root: scripts/pack.sh LOCAL_MAVEN_REPOSITORY
set -euo pipefail
rm -rf target/res
mkdir -p target/res
cp -r src/main/res/. target/res/
awk 'BEGIN { print "<resources>" }
     /static final class/ { type = $5 }
     /public static int/ {
         split($4, field, "="); sub(/;/, "", field[2]); name = field[1]
         if (type == "style") gsub(/_/, ".", name)
         printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, field[2]
     }
     END { print "</resources>" }' src/main/java/ru/mirara/firemonitor/dev/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
cd target
jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
mv classes.jar androidx-test-monitor.jar
