#!/usr/bin/env bash
# aar-prep.sh BUILD_DIR SRC_MAIN FRAMEWORK_RES_APK ANDROID_ALL_JAR R_PACKAGE
#
# Run by Maven (exec-maven-plugin, phase generate-sources) right after
# maven-dependency-plugin:build-classpath wrote two lists of the .aar files it resolved:
#   BUILD_DIR/aar/main.cp  AARs in compile/runtime scope
#   BUILD_DIR/aar/all.cp   every AAR, test scope included (androidx.test:monitor etc. from Robolectric)
# It
#   1. unzips each AAR into BUILD_DIR/aar/x/<file-name>/,
#   2. unpacks its classes.jar (and libs/*.jar) into BUILD_DIR/classes (main AARs) or
#      BUILD_DIR/test-classes (test-only AARs): directories that javac, kotlinc and
#      surefire already have on their class paths,
#   3. makes the AARs' res/ digestible for aapt1 (see sanitize_res, drop_unknown_android_attrs),
#   4. runs aapt over the app's res/ plus every main AAR's res/ to write R.java for R_PACKAGE
#      (the app's namespace), the manifest package (its application id, same values) and for
#      each AAR package into BUILD_DIR/generated-sources/r, and the
#      compiled resource apk BUILD_DIR/resources.ap_ that Robolectric loads,
#   5. puts the framework attributes dropped in 3 back into the R.styleable arrays
#      with their real ids (read from android-all's android.R$attr).
set -euo pipefail

T=${1:?build dir}; SRC=${2:?src/main dir}; FW=${3:?framework-res.apk}; ANDROID_ALL=${4:?android-all jar}
R_PKG=${5:?R package}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aar-prep: no aapt; apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "aar-prep: $FW missing; apt-get install android-framework-res" >&2; exit 1; }

W="$T/aar"                      # work dir
GEN="$T/generated-sources/r"
rm -rf "$W/x" "$GEN" "$T/resources.ap_" "$W/dropped-attrs.txt" "$W/pkg-dirs.txt"
mkdir -p "$W/x" "$T/classes" "$T/test-classes" "$GEN"

manifest_pkg() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
read_cp() { tr ':' '\n' < "$1" | sed '/^$/d'; }

# Framework attributes aapt knows (framework-res.apk of the Debian package, API 29).
"$AAPT" dump resources "$FW" \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([^:]*\):.*/\1/p' > "$W/fw-attrs.txt"

# aapt1 (Android 10) rejects some aapt2-era syntax found in AAR values:
#  <id name="x"/>                        -> <item type="id" name="x"/>  ("Found tag id where item is expected")
#  <attr format="dimension" name="android:translationX"/> inside a declare-styleable
#                                        -> <attr name="android:translationX"/>  ("already been defined")
sanitize_res() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
}

# A declare-styleable may list a framework attribute newer than API 29 (core 1.9.0:
# <attr name="android:lStar"/>, API 31): aapt1 fails ("unable to find attribute").
# Drop such lines and record "styleable attr" in $W/dropped-attrs.txt (fixed up in R.java later).
drop_unknown_android_attrs() {
  find "$1" -path '*/values*' -name '*.xml' | while read -r f; do
    awk -v known="$W/fw-attrs.txt" -v out="$W/dropped-attrs.txt" '
      BEGIN { while ((getline a < known) > 0) fw[a] = 1 }
      /<declare-styleable / { s = $0; sub(/.*<declare-styleable name="/, "", s); sub(/".*/, "", s); cur = s }
      /<\/declare-styleable>/ { cur = "" }
      cur != "" && /<attr name="android:[^"]*"/ {
        a = $0; sub(/.*<attr name="android:/, "", a); sub(/".*/, "", a)
        if (!(a in fw)) { print cur, a >> out; next }
      }
      { print }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
  done
}

main_list=$(read_cp "$W/main.cp")
res_args=(-S "$SRC/res")
pkgs=()
i=0
while read -r aar; do
  i=$((i + 1))
  d="$W/x/$(printf %03d $i)-$(basename "$aar" .aar)"   # numbered: two groups may both ship library-1.0.aar
  unzip -q -o "$aar" -d "$d"
  if grep -qxF "$aar" <<<"$main_list"; then out="$T/classes"; main=1; else out="$T/test-classes"; main=0; fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  rm -f "$out/META-INF/MANIFEST.MF"
  if [ "$main" = 1 ]; then
    pkg=$(manifest_pkg "$d/AndroidManifest.xml")
    pkgs+=("$pkg")
    echo "$pkg $d" >> "$W/pkg-dirs.txt"
    if [ -d "$d/res" ]; then
      sanitize_res "$d/res"
      drop_unknown_android_attrs "$d/res"
      res_args+=(-S "$d/res")
    fi
  fi
done < <(read_cp "$W/all.cp")

app_pkg=$(manifest_pkg "$SRC/AndroidManifest.xml")
extra=$(printf '%s\n' "$app_pkg" "${pkgs[@]}" | sort -u | grep -vxF "$R_PKG" | paste -sd: -)
asset_args=()
[ -d "$SRC/assets" ] && asset_args=(-A "$SRC/assets")

# App res first: with several -S the leftmost wins, --auto-add-overlay adds what only libraries define.
echo "aar-prep: aapt package (${#pkgs[@]} AARs, R.java for $R_PKG, $app_pkg + extra packages)"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$SRC/AndroidManifest.xml" --custom-package "$R_PKG" -I "$FW" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" -J "$GEN" -F "$T/resources.ap_"

# R.java: drop aapt's javadoc (1.4 MB -> 0.2 MB per package) and restore dropped framework attrs.
if [ -s "$W/dropped-attrs.txt" ]; then
  sort -u "$W/dropped-attrs.txt" -o "$W/dropped-attrs.txt"
  javap -constants -classpath "$ANDROID_ALL" 'android.R$attr' \
    | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' > "$W/attr-ids.txt"
  echo "aar-prep: framework attrs unknown to aapt, re-added to R.styleable:" $(cat "$W/dropped-attrs.txt" | tr ' ' '/')
fi
find "$GEN" -name R.java | while read -r r; do
  pkg=$(dirname "${r#"$GEN"/}" | tr / .)
  # a library's R keeps only the symbols of its own R.txt, as the Android Gradle plugin does
  # (35 full copies of the app's R cost ~8 MB of source and several seconds of kotlinc+javac)
  keep=/dev/null; trim=0
  if [ "$pkg" != "$app_pkg" ] && [ "$pkg" != "$R_PKG" ]; then
    keep="$W/keep-$pkg.txt"
    awk -v p="$pkg" '$1 == p { print $2 "/R.txt" }' "$W/pkg-dirs.txt" | while read -r f; do [ -f "$f" ] && cat "$f"; done > "$keep"
    trim=1
  fi
  sed -e '/^ *\/\*\*.*\*\//d' -e '/^ *\/\*\*/,/\*\//d' "$r" | awk -v dropped="$W/dropped-attrs.txt" -v ids="$W/attr-ids.txt" '
    BEGIN {
      while ((getline l < ids) > 0) { split(l, p, " "); id[p[1]] = sprintf("0x%08x", p[2]) }
      while ((getline l < dropped) > 0) {
        split(l, p, " "); s = p[1]; gsub(/\./, "_", s)
        if (!(p[2] in id)) { print "aar-prep: no id for android:" p[2] > "/dev/stderr"; exit 1 }
        add[s] = add[s] " " p[2]
      }
    }
    # a styleable array that lost attributes: collect its ids up to "};"
    /public static final int\[\] / {
      n = $0; sub(/.*int\[\] /, "", n); sub(/ .*/, "", n)
      if (n in add) { cur = n; body = ""; collecting = 1 }
      else cur = ""
    }
    collecting {
      body = body " " $0
      if ($0 !~ /};/) next
      collecting = 0
      gsub(/.*\{|};.*|,/, " ", body)
      m = split(body, old, " ")
      k = split(add[cur], newattr, " ")
      # old ids are sorted; new index of old[i] = (i-1) + number of added ids below it
      for (i = 1; i <= m; i++) { sh = 0; for (j = 1; j <= k; j++) if (id[newattr[j]] < old[i]) sh++; shift[i - 1] = i - 1 + sh }
      all = body; for (j = 1; j <= k; j++) all = all " " id[newattr[j]]
      t = split(all, ids2, " ")
      for (i = 1; i <= t; i++) for (j = i + 1; j <= t; j++) if (ids2[j] < ids2[i]) { x = ids2[i]; ids2[i] = ids2[j]; ids2[j] = x }
      line = ""; for (i = 1; i <= t; i++) line = line (i > 1 ? ", " : "") ids2[i]
      print "        public static final int[] " cur " = {"; print "            " line; print "        };"
      for (j = 1; j <= k; j++) for (i = 1; i <= t; i++) if (ids2[i] == id[newattr[j]])
        print "        public static final int " cur "_android_" newattr[j] " = " (i - 1) ";"
      next
    }
    cur != "" && index($0, "public static final int " cur "_") && /= [0-9]+;/ {
      v = $0; sub(/.*= /, "", v); sub(/;.*/, "", v)
      sub(/= [0-9]+;/, "= " shift[v] ";"); print; next
    }
    { print }' | awk -v trim="$trim" -v keepf="$keep" '
    # R.txt lines: "int TYPE NAME VALUE" / "int[] styleable NAME { ... }"
    BEGIN { while ((getline l < keepf) > 0) { split(l, p, " "); keep[p[2] " " p[3]] = 1 } }
    !trim { print; next }
    inarr { if (!skip) print; if ($0 ~ /};/) inarr = 0; next }
    /public static final class [A-Za-z_]+ *\{/ { t = $0; sub(/.*class /, "", t); sub(/[ {].*/, "", t); print; next }
    /public static final int\[\] / {
      n = $0; sub(/.*int\[\] /, "", n); sub(/[ =].*/, "", n)
      skip = !((t " " n) in keep); if ($0 !~ /};/) inarr = 1
      if (!skip) print
      next
    }
    /public static final int / { n = $0; sub(/.*final int /, "", n); sub(/[ =].*/, "", n); if ((t " " n) in keep) print; next }
    { print }' > "$r.tmp"
  mv "$r.tmp" "$r"
done
