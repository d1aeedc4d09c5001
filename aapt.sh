#!/bin/sh
# Run by Maven (generate-sources) after the AARs were copied to target/aar.
# Puts each AAR's classes into target/classes, merges their res/ with the app's,
# and lets aapt write R.java (app + each library package) and target/resources.ap_.
set -e
cd "$(dirname "$0")"
T=target; X=$T/aar-x; R=$T/generated-sources/r
rm -rf $X $R; mkdir -p $T/classes $R src/main/assets
S=; P=
for f in $T/aar/*.aar; do
  d=$X/$(basename $f .aar); mkdir -p $d; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  [ -d $d/res ] || continue
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n1)"
done
# aapt (v1) does not know aapt2's <id name=".."/> shorthand
grep -rl --include='*.xml' '<id ' $X | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $R --extra-packages "${P#:}" -F $T/resources.ap_
# R classes are compiled here, straight into target/classes, so Maven needs no extra source root
javac -nowarn -d $T/classes $(find $R -name R.java)
