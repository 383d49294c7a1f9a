"""Learning-level form and the officer dashboard (stand-in server).

api2/upload_learning_level keeps each learning-level record posted for a known school and user.
The dashboard sync (get_smsReport, leavegraph, attendancegraph, reportCsvUrls and the CSV reports
it names) answers for the blocks of the user from the seed: the schools of each block, the day's
figures of each school (seed_profile.json "school_days") and the leave applications held
("leave_applications"). A dashboard route that another endpoints file already serves is left to
that file.
"""
import datetime

from server import Handler, route, store

LEARNING_FIELDS = ('stu_name', 'roll_no', 'learning_level', 'school', 'class', 'block', 'user', 'date')
# Each CSV report and the number of columns of the table it is imported into.
COLUMNS = {'LeaveReport': 8, 'CallDetailReport': 14, 'AbsentReport': 8, 'PresentReport': 8, 'LeaveApplyReport': 10}


def unless_served(path):
    """Registers the handler for the end of `path` (after its first part) unless a route is there."""
    def register(fn):
        if Handler.find(path)[1] is None:
            route(path.split('/', 1)[1])(fn)
        return fn
    return register


@route('api2/upload_learning_level')
def upload_learning_level(req):
    record = {k: req.form.get(k, '').strip() for k in LEARNING_FIELDS}
    missing = [k for k, v in record.items() if not v]
    if missing:
        return {'status_code': '400', 'status_message': 'missing ' + ','.join(missing)}
    if store.school(record['school'].rpartition('|')[2]) is None or store.employee(record['user']) is None:
        return {'status_code': '404', 'status_message': 'unknown school or user'}
    store.data.setdefault('learning_levels', []).append(record)
    return {'status_code': '200', 'status_message': 'saved', 'id': len(store.data['learning_levels'])}


def user_blocks(req):
    emp = store.employee(req.form.get('user', '')) or {}
    names = emp.get('blocks', [emp.get('block')])
    return [b for b in store.data['blocks'] if b['block'] in names]


def schools_of(block):
    return [(np, s) for np in block['nyay_panchayats'] for s in np['schools']]


def day(school):
    return store.data['school_days'].get(school['udios'], {})


def leaves():
    """Each leave application with the block, school and name of its teacher."""
    for leave in store.data['leave_applications']:
        for b, np, s in store.schools():
            for t in s['teachers']:
                if t['teacher_id'] == leave['eid']:
                    yield dict(leave, block=b['block'], school=s['school'], teacher_name=t['teacher_name'])


def ok(result):
    return {'status_code': '200', 'result': result}


@unless_served('gorakhpur_education/api_leave/get_smsReport')
def sms_report(req):
    rows = []
    for b in user_blocks(req):
        schools = [s for _, s in schools_of(b)]
        block_leaves = [l for l in leaves() if l['block'] == b['block']]
        total = lambda key: sum(day(s).get(key, 0) for s in schools)
        rows.append({'block': b['block'], 'schools': len(schools),
                     'notsendSms': sum(1 for s in schools if not day(s).get('sms_sent')),
                     'absent': total('teachers_absent'), 'smsleave': len(block_leaves),
                     'onleaveWithoutApprove': sum(1 for l in block_leaves if l['status'] != 'approved'),
                     'callinglist': total('calls'), 'nprcCallinglist': total('nprc_calls'),
                     'karyavahi': total('actions'), 'inspection_abrc': total('inspections'),
                     'total_abrc': len(b['nyay_panchayats'])})
    return ok(rows)


@unless_served('gorakhpur_education/api_leave/leavegraph')
def leave_graph(req):
    rows = []
    for b in user_blocks(req):
        block_leaves = [l for l in leaves() if l['block'] == b['block']]
        for kind in sorted({l['leave_type'] for l in block_leaves}):
            of_kind = [l for l in block_leaves if l['leave_type'] == kind]
            approved = sum(1 for l in of_kind if l['status'] == 'approved')
            rows.append({'block': b['block'], 'leave_type': kind, 'approved': approved, 'pending': len(of_kind) - approved})
    return ok(rows)


@unless_served('gorakhpur_education/api_leave/attendancegraph')
def attendance_graph(req):
    return ok([{'block': b['block'],
                'present': sum(day(s).get('students_present', 0) for _, s in schools_of(b)),
                'total': sum(sum(s['students'].values()) for _, s in schools_of(b))} for b in user_blocks(req)])


@unless_served('gorakhpur_education/api/reportCsvUrls')
def report_links(req):
    if req.form.get('dbdivision') != 'gorakhpur':
        return []
    return [{'title': t, 'url': 'http://files.example:81/gorakhpur_education/assets/report/%s.csv' % t} for t in COLUMNS]


def report_rows(title, today):
    """The rows of one CSV report, with exactly as many fields as its table has columns."""
    if title in ('LeaveReport', 'LeaveApplyReport'):
        rows = []
        for l in leaves():
            days = (datetime.date.fromisoformat(l['to']) - datetime.date.fromisoformat(l['from'])).days + 1
            rows.append([today, l['teacher_name'], l['block'], l['school'], l['leave_type'], l['from'], l['to'], l['status']]
                        if title == 'LeaveReport' else
                        [today, l['block'], l['teacher_name'], l['school'], l['leave_type'], l['from'], l['to'], str(days),
                         l['status'], l['eid']])
        return rows
    rows = []
    for b, np, s in store.schools():
        d, teacher = day(s), s['teachers'][0]
        absent = d.get('teachers_absent', 0)
        if title == 'CallDetailReport':
            rows.append([today, '1', b['block'], np['nyay_panchayat'], s['school'], s['udios'], teacher['teacher_name'],
                         teacher['teacher_id']] + [str(d.get(k, 0)) for k in ('calls', 'nprc_calls', 'actions', 'inspections')]
                        + [str(absent), 'sms' if d.get('sms_sent') else 'nosms'])
        else:
            count = absent if title == 'AbsentReport' else len(s['teachers']) - absent
            rows.append([today, s['school'], b['block'], np['nyay_panchayat'], s['udios'], str(count), str(len(s['teachers'])),
                         'absent' if title == 'AbsentReport' else 'present'])
    return rows


def csv_report(title):
    def serve(req):
        rows = report_rows(title, datetime.date.today().isoformat())
        header = ','.join('h%d' % i for i in range(1, COLUMNS[title] + 1))
        return (200, '\n'.join([header] + [','.join(r) for r in rows]) + '\n', 'text/csv')
    return serve


for _title in COLUMNS:
    unless_served('gorakhpur_education/assets/report/%s.csv' % _title)(csv_report(_title))
