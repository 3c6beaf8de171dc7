#!/usr/bin/env bash
# Unzips the AARs that Maven copied, puts their classes on the class paths, and runs Debian's aapt (v1)
# over the app's and the AARs' resources: R classes, the resource apk and Robolectric's test config.
# Usage: aapt.sh <basedir> <target>; ANDROID_FRAMEWORK_RES names the framework jar/apk to link against.
set -euo pipefail
base=$1
target=$2
app=com.galvanix.accesscontrol
# the project's other packages that use the app's R (com.fenvilia.zebra.sdk has an R of its own)
own_packages="com.galvanix.openitemsdk com.garbezo.openitemcore com.garbezo.openitem_facial_sdk"

unzip_to() { # zip, dir, [unzip options]; unzip exits 11 when an exclude pattern matches nothing
  unzip -qqo "$1" ${3:-} -d "$2" 2>/dev/null || [ $? -eq 11 ]
}

# aapt v1 rejects some constructs that AARs' res (written for aapt2) uses: rewrite them
rewrite_res() {
  local res=$1
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+([^>]*?)\bname="(android:[^"]+)"([^>]*?)/>}{my ($a,$n,$b)=($1,$2,$3); $a=~s/format="[^"]*"\s*//; $b=~s/\s*format="[^"]*"//; "<attr ${a}name=\"$n\"$b/>"}ge;
    s{<dimen\s+name="([^"]+)">\s*([0-9.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  # <macro name="m">value</macro>: inline each value where @macro/m is used, then drop the macros
  local macros
  macros=$(find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0ne 'while (/<macro\s+name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }')
  if [ -n "$macros" ]; then
    printf '%s\n' "$macros" > "$res/../macros.tsv"
    find "$res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      BEGIN { local $/ = "\n"; open my $f, "<", "'"$res"'/../macros.tsv"; while (<$f>) { chomp; my ($k,$v)=split /\t/, $_, 2; $m{$k}=$v } }
      s{<macro\s+name="[^"]+">[^<]*</macro>\s*}{}g; s{\@macro/([\w.]+)}{$m{$1}}g;'
  fi
  find "$res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

res_dirs=(-S "$base/src/main/res")
extra_packages=()
for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    unzip_to "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$classes" "-x META-INF/*"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip_to "$jar" "$classes" "-x META-INF/*"; done
    # support-library AARs are there for their classes only (Glide 3 names them); their res would clash with AndroidX's
    case $(basename "$dir") in com.android.support.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      rewrite_res "$dir/res"
      res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      extra_packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
    fi
  done
done

merged=$target/merged
rgen=$target/generated-sources/r
rm -rf "$merged" "$rgen"
mkdir -p "$merged/assets" "$rgen"
cp "$base/src/main/AndroidManifest.xml" "$merged/AndroidManifest.xml"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$merged/assets/"

aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -M "$merged/AndroidManifest.xml" -I "$ANDROID_FRAMEWORK_RES" "${res_dirs[@]}" \
  -A "$merged/assets" -J "$rgen" -F "$target/resources.ap_"

# The app's R keeps the ids; every other package's R inherits them (the JVM resolves static fields through superclasses)
app_r=$rgen/${app//.//}/R.java
perl -pi -e 's/public static final class (\w+) \{/public static class $1 {/' "$app_r"
nested=$(perl -ne 'print "$1\n" if /public static class (\w+) \{/' "$app_r")
for pkg in $own_packages $(printf '%s\n' "${extra_packages[@]}" | sort -u); do
  [ "$pkg" = "$app" ] && continue
  out=$rgen/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for n in $nested; do echo "  public static final class $n extends $app.R.$n { private $n() {} }"; done
    echo "}"
  } > "$out"
done

config=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$merged/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$merged/assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app
EOF
